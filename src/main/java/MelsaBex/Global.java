package MelsaBex;

/**
 * Shared state for the plot; the fields are read and written from both the startup thread and the
 * Swing paint and key handlers.
 */
public class Global {
	
	public static int flag;
	public static String INFILE = "InputPCCSV.csv";
	public static String OUTFILE = "SettingsPCCSV.csv";
	public static String filestr;
	public static int fileflag;
	public static int dims; // number of dimensions
	/**
	 * Main must set dims and numlines before PlotPC is first used, because PlotPC sizes its static
	 * arrays from them when that class loads.
	 */
	public static int numlines; // number of data points
	public static int numbrushes;
	public static float[] selcolor = new float[3];
	public static int x, y; // starting location of the window
	public static int width, height; // width and height of the window
	public static float linewidth = 1.0F;
	public static float alpha = 0.15F; // default alpha of points
	public static int helpflag = 0;
	public static int textrepaint = 0;
	public static int titlecount = 0;
	public static int aliasflag = 0;
	public static String marqueetext = "";
	public static int marqueeflag = 0;
	public static long marqueetime = 0;
	public static long marqueeinterval = 0;
	public static long varsinmarquee = 0;
	/**
	 * Drawn one entry per row, 14 pixels apart, while helpflag is 1.
	 */
	public static String helpstr[] = { "0 to 9 = 0.01 to 0.50 Opacity",
			"UP / Down = Fine Tune Opacity",
			"LEFT / RIGHT = Thinner / Thicker Lines",
			"A = Anti-Alias / Alias ( Slow )", "H = Show / Hide Help", };

}
