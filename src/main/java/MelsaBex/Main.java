package MelsaBex;

import java.io.FileReader;

import au.com.bytecode.opencsv.CSVReader;

/*
 * Main Function to run utility.
 */

public class Main {

	public static void main(String args[]) {

		try (CSVReader reader = new CSVReader(new FileReader(Global.INFILE))) {

			/*
			 * Read the header line of INFILE for the number of dimensions and
			 * the number of lines.
			 */

			// The header row starts with dims then numlines. They are read here so PlotPC's static
			// arrays get these sizes when that class initializes.
			String[] nextLine = reader.readNext();
			Global.dims = Integer.parseInt(nextLine[0]);
			Global.numlines = Integer.parseInt(nextLine[1]);
		} // try

		catch (Exception e) {
			System.out.println("Exception while reading csv file: " + e);
			return;
		}

		// This constructor returns only when it can't read the header; otherwise it keeps polling
		// for new input.
		new PlotPC();
		
	} // end of main
} // end of Main class
