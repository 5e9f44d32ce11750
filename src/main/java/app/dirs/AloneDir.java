/*
 * Maps rows of the aloneDirs table to objects that expose only the stored dir column, through a
 * getter.
 */
package app.dirs;

import com.vallelia.cleaner.StringDecoder;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "aloneDirs")
public class AloneDir {

	@DatabaseField(columnName = "dir")
	private String path;

	static {
		StringDecoder.decode("JQZL");
		StringDecoder.decode("NRZJIQ==");
	}

	public String getPath() {
        return path;
    }	
}
