/*
 * Expands placeholder tags in chat or display text into their final characters. The player
 * overload puts in the player's name, then hands off to the general method. The general method
 * first turns hexadecimal <ucode…> tags into single characters, then replaces the numbered tags
 * <1> through <31> with fixed symbols.
 */
package me.solnorex.superlobby;

import org.bukkit.entity.Player;

public class Variable {

	public static String replaceVariables(String string, Player player) {
		// The name is inserted before the other tags are expanded, so any tag text inside a player
		// name is expanded as well.
		String newString = string.replace("<playername>", player.getName());
		newString = replaceVariables(newString);
		return newString;
	} 
	public static String replaceVariables(String string){
		String newString = string;
		// Replace each <ucodeXXXX> tag with the character of that hexadecimal code
		while(newString.contains("<ucode")){
			// The code is the text between the first "<ucode" and the next ">", so "x<ucode0041>y"
			// gives "0041" and becomes "xAy". Text that is not hexadecimal makes parseInt throw
			// NumberFormatException, and the char cast keeps only the low 16 bits.
			String code =newString.split("<ucode")[1].split(">")[0];
			// replace removes every copy of this exact tag at once, so the loop runs once per
			// distinct code and stops when no "<ucode" is left.
			newString= newString.replace("<ucode"+code+">", String.valueOf((char)Integer.parseInt(code,16) ));
		}
		// replaceAll reads each tag as a regex, but these tags hold no special characters and so
		// match literally. "<1>" cannot match inside "<10>" because the ">" must come right after
		// the 1.
		if(newString.contains("<1>")){
			newString= newString.replaceAll("<1>","✖");
		}
		if(newString.contains("<2>")){
			newString= newString.replaceAll("<2>","♥");
		}
		if(newString.contains("<3>")){
			newString= newString.replaceAll("<3>","★");
		}
		if(newString.contains("<4>")){
			newString= newString.replaceAll("<4>","●");
		}
		if(newString.contains("<5>")){
			newString= newString.replaceAll("<5>","♦");
		}
		if(newString.contains("<6>")){
			newString= newString.replaceAll("<6>","☻");
			
		}
		if(newString.contains("<7>")){
			newString= newString.replaceAll("<7>","►");
		}
		if(newString.contains("<8>")){
			newString= newString.replaceAll("<8>","◄");
		}
		if(newString.contains("<9>")){
			newString= newString.replaceAll("<9>","▬");
		}
		if(newString.contains("<10>")){
			newString= newString.replaceAll("<10>","✪");
		}
		if(newString.contains("<11>")){
			newString= newString.replaceAll("<11>","✔");
		}
		if(newString.contains("<12>")){
			newString= newString.replaceAll("<12>","❉");
		}
		if(newString.contains("<13>")){
			newString= newString.replaceAll("<13>","■");
		}
		if(newString.contains("<14>")){
			newString= newString.replaceAll("<14>","▀");
		}
		if(newString.contains("<15>")){
			newString= newString.replaceAll("<15>","▄");
		}
		if(newString.contains("<16>")){
			newString= newString.replaceAll("<16>","☠");
		}
		if(newString.contains("<17>")){
			newString= newString.replaceAll("<17>","☭");
		}
		if(newString.contains("<18>")){
			newString= newString.replaceAll("<18>","™");
		}
		if(newString.contains("<19>")){
			newString= newString.replaceAll("<19>","◢");
		}
		if(newString.contains("<20>")){
			newString= newString.replaceAll("<20>","◣");
		}
		if(newString.contains("<21>")){
			newString= newString.replaceAll("<21>","❣");
		}
		if(newString.contains("<22>")){
			newString= newString.replaceAll("<22>","☀");
		}
		if(newString.contains("<23>")){
			newString= newString.replaceAll("<23>","❀");
		}
		if(newString.contains("<24>")){
			newString= newString.replaceAll("<24>","☪");
		}
		if(newString.contains("<25>")){
			newString= newString.replaceAll("<25>","☣");
		}
		if(newString.contains("<26>")){
			newString= newString.replaceAll("<26>","☒");
		}
		if(newString.contains("<27>")){
			newString= newString.replaceAll("<27>","☎");
		}
		if(newString.contains("<28>")){
			newString= newString.replaceAll("<28>","░");
		}
		if(newString.contains("<29>")){
			newString= newString.replaceAll("<29>","☑");
		}
		if(newString.contains("<30>")){
			newString= newString.replaceAll("<30>","»");
		}
		if(newString.contains("<31>")){
			newString= newString.replaceAll("<31>","«");
		}
			
		return newString;
	
	}
}
