/*
 * Wraps one JDBC connection to MySQL and a single Statement that every query method reuses. The
 * constructor opens the connection and creates the statement; if either step fails, the exception
 * is printed and the statement stays null. sqlTableCheck creates the superlobby table when a probe
 * select fails. checkData, seleData, saveMYSQLDada and udateMYSQLDada build their SQL by joining
 * the UUID and the 0/1 values into the query text. Running a new query on a Statement closes any
 * ResultSet it returned earlier, so a result from seleData must be read before the next call.
 */
package me.solnorex.superlobby.Storage;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class MYSQL_Data {
	private Connection connection;
	public Statement statement;
	private String host;
	private String database;
	private String username;
	private String password;
	private int port;
	private String type;
	private boolean valid = false;

	public MYSQL_Data(String host, int port, String database, String username, String password) {
		this.host = host;
		this.port = port;
		this.database = database;
		this.username = username;
		this.password = password;
		try {
			openConnection();
			statement = connection.createStatement();

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}

	
	

	public void sqlTableCheck(){
		
		
		// checkTable treats any SQLException from the probe as a missing table, so a failed probe
		// leads to the CREATE, and IF NOT EXISTS makes it do nothing if the table is already
		// there.
		if(!checkTable("superlobby"))
			try {
				statement.executeUpdate("CREATE TABLE IF NOT EXISTS superlobby (uuid VARCHAR(40),HidePlayer int(1),Speed int(1),Jump int(1),Fly int(1),HideChat int(1),Stacker int(1),time bigint(20))");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		
	}

	public boolean checkTable(String table) {
		try {
			statement.executeQuery("SELECT * FROM " + table);
			return true;
		} catch (SQLException e) {
			return false;
		}
	}

	public void close() {
		try {
			statement.close();
			connection.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	

	public boolean checkData(String uuid) {
		try {
			// LIKE with a UUID string that holds no wildcards matches only that exact value; a
			// failed query is reported as no row.
			ResultSet result = statement.executeQuery("SELECT uuid FROM superlobby WHERE uuid LIKE '" + uuid + "'");
			if (!result.next()) {
				return false;
			}else{
				return true;
			}
		} catch (SQLException e) {
			return false;
		}
	}
	/**
	 * Returns the open ResultSet of the shared statement, or null on error; Data.Load reads only
	 * its first row.
	 */
	public ResultSet seleData(String uuid) {
		try {
			return statement.executeQuery("SELECT hideplayer,speed,jump,fly,hidechat,stacker FROM superlobby WHERE uuid LIKE '" + uuid + "'");
		} catch (SQLException e) {
			return null;
		}
	}

	/**
	 * Returns 0 at once unless valid is true; otherwise it counts rows in superstats_ plus type
	 * whose date is before the given value, deletes them only if at least one was found, and
	 * returns that count.
	 */
	public int purgeData(long date) {
		if (valid) {
			try {
				ResultSet result = statement.executeQuery("SELECT uuid FROM superstats_" + this.type + " WHERE date < " + date);
				List<String> bankruptData = new ArrayList<String>();
				while (result.next()) {
					String name = result.getString("uuid");
					bankruptData.add(name);
				}
				if (bankruptData.size() != 0) {
					statement.executeUpdate("DELETE FROM superstats_" + this.type + " WHERE date < " + date);
				}
				return bankruptData.size();
			} catch (SQLException e) {
				return 0;
			}
		} else {
			return 0;
		}
	}


	public void openConnection() throws SQLException, ClassNotFoundException {
		// The unsynchronized check skips locking when a connection is already open, and the second
		// check inside the lock stops two threads from both opening one.
		if (connection != null && !connection.isClosed()) {
			return;
		}
		synchronized (this) {
			if (connection != null && !connection.isClosed()) {
				return;
			}
			// Registers the driver with DriverManager before connecting; if the class is missing,
			// ClassNotFoundException goes to the caller, and the constructor prints it.
			Class.forName("com.mysql.jdbc.Driver");
			connection = DriverManager.getConnection("jdbc:mysql://" + this.host + ":" + this.port + "/" + this.database, this.username, this.password);
		}
	}
	
	public void saveMYSQLDada(String uuid,int hideplayer,int speed,int jump,int fly,int hidechat,int stacker) {
		// Each insert or update stores the current epoch milliseconds in the time column.
		long time = System.currentTimeMillis();
		try {
			String query = "INSERT INTO superlobby (uuid,hideplayer,speed,jump,fly,hidechat,stacker,time) VALUES " + "('" + uuid + "','" + hideplayer + "','" + speed +"','" + jump +"','" + fly +"','" + hidechat +"','" + stacker + "','" + time + "')";
			statement.executeUpdate(query);
		} catch (SQLException e) {
			
			e.printStackTrace();
		}
	}
	
	public void udateMYSQLDada(String uuid,int hideplayer,int speed,int jump,int fly,int hidechat,int stacker){
		long time = System.currentTimeMillis();
		try {
			// Every value is sent as a quoted string, which MySQL converts to the int columns.
			String query ="UPDATE superlobby SET hideplayer='" +hideplayer+"' , speed='"+speed+"' , jump='"+jump+"' , fly='"+fly+"' , hidechat='"+hidechat+"' , stacker='"+stacker+"' , time='"+ time +"' WHERE uuid LIKE '" + uuid+"'";
			statement.executeUpdate(query);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
}
