/*
 * Declares how a JDBC result set yields its column names and column values as string arrays.
 */
package MelsaBex;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface ResultSetHelper {

  String[] getColumnNames(ResultSet rs) throws SQLException;

  String[] getColumnValues(ResultSet rs) throws SQLException, IOException;
}
