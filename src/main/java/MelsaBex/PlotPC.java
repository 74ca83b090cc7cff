package MelsaBex;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.geom.GeneralPath;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import au.com.bytecode.opencsv.CSVReader;
import au.com.bytecode.opencsv.CSVWriter;

/*
 * Main Class to plot the parallel coordinates using Swing.
 */

public class PlotPC extends JFrame {

	private static final long serialVersionUID = -514363092944040524L;
	/**
	 * Sized when the class loads, from the first header, and sized again from each later header
	 * on reload.
	 */
	public static float ptcolors[][] = new float[Global.numlines][3]; // array
																		// of
																		// point
																		// colors
	public static double ptcoords[][] = new double[Global.numlines][2
			* Global.dims]; // array of points
	public static List<String> csvlineelements = new ArrayList<String>();
	public static String[] csvStrArray;
	public static String[] varnames = new String[Global.dims];
	public static String varnamestr = " ";
	public static String[] nextLine;
	public static int index;

	public PlotPC() {

		/*
		 * Load OUTFILE for last alpha, linewidth value.
		 */

		File f = new File(Global.OUTFILE);
		// The settings file is optional. Its first row is alpha, then linewidth, as written by
		// writeSettings. Without it the Global defaults stay.
		if (f.exists())
			try {
				CSVReader reader = new CSVReader(new FileReader(Global.OUTFILE));
				String[] nextLine = reader.readNext();
				Global.alpha = Float.parseFloat(nextLine[0]);
				Global.linewidth = Float.parseFloat(nextLine[1]);
				reader.close();
			} // try
			catch (Exception e) {
				System.out.println("Exception while reading OUTFILE: " + e);
			} // catch

		/*
		 * Read the CSV file and store the raw data as a separate 2D double
		 * matrix ptcoords, where each row is a point, and column pairs are the
		 * x and y coordinates for ith dimensions.
		 */

		try (CSVReader reader = new CSVReader(new FileReader(Global.INFILE))) {
			// The header row is dims, numlines, window width, window height. Width and height are
			// read only here, not in Main.
			nextLine = reader.readNext();
			Global.dims = Integer.parseInt(nextLine[0]);
			Global.numlines = Integer.parseInt(nextLine[1]);
			Global.width = Integer.parseInt(nextLine[2]);
			Global.height = Integer.parseInt(nextLine[3]);
		} // try

		catch (Exception e) {
			System.out.println("Exception while reading csv file: " + e);
			return;
		}

		try (CSVReader reader = new CSVReader(new FileReader(Global.INFILE))) {
			// The file is reopened, and the header row is consumed first so that the loop reads
			// data rows only.
			String[] nextLine = reader.readNext();

			for (index = 0; index < Global.numlines; index++) {
				nextLine = reader.readNext();
				// Each row holds 2*dims coordinates as x,y pairs, then red, green, blue. For
				// dims=3, columns 0 to 5 are coordinates and columns 6, 7, 8 are the colour.
				for (int j = 0; j < (2 * Global.dims); j = j + 2) {
					ptcoords[index][j] = Double.parseDouble(nextLine[j]);
					ptcoords[index][(j + 1)] = Double.parseDouble(nextLine[j + 1]);
				}
				ptcolors[index][0] = Float.parseFloat(nextLine[2 * Global.dims]);
				ptcolors[index][1] = Float.parseFloat(nextLine[(2 * Global.dims) + 1]);
				ptcolors[index][2] = Float.parseFloat(nextLine[(2 * Global.dims) + 2]);
			}
		} // try

		catch (Exception e) {
			System.out.println("Exception while reading INFILE: " + e);
		}
		
		/*
		 * Looks like all the relevant data have been read in, so INFILE can be deleted.
		 */
		
		try {
			// The input file is removed so that the polling loop below treats its next appearance
			// as new data.
			f = new File(Global.INFILE);
			f.delete();
		} // end try
		catch (Exception e) {
			System.out.println("Exception while deleting INFILE: " + e);
		} // end catch

		/*
		 * Set up the frame
		 */

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		getContentPane().add(new DrawPCPlot(ptcoords, ptcolors));
		DrawPCPlot draw = new DrawPCPlot(ptcoords, ptcolors);
		getContentPane().add(draw);
		// Painting also uses Global.width and height to place the text near the bottom right.
		this.setSize(Global.width, Global.height);
		this.setLocation(50, 50);
		this.validate();
		this.setVisible(true);
		boolean exit = false;
		this.setTitle("PC Plot with Transparency");

		// Key bindings go on draw's input map only.
		Eventbindings(draw);

		/*
		 * Show the startup hint in the marquee for ten seconds.
		 */

		Global.marqueetext = "Press H for help on hotkey operations.";
		// paintComponent clears marqueeflag once this interval has passed since marqueetime.
		Global.marqueeinterval = 10000; // ten seconds
		Global.marqueetime = System.currentTimeMillis();
		Global.marqueeflag = 1;

		File myfile = new File(Global.INFILE);

		// exit is never set to true, so this loop polls for a new input file and repaints about
		// every 10 ms for the life of the program.
		while (exit == false) {
			if (myfile.exists()) {
				// With titlecount at 1, the WORKING title survives one paint; the paint after that
				// restores the plain title.
				Global.titlecount = 1;
				this.setTitle("PC Plot with Transparency    **** WORKING ****");
				try {
					// This gives whatever is writing the file time to finish before it is parsed.
					Thread.sleep(200); // wait before reading the new INFILE
				} catch (InterruptedException ex) {
				}
				

				// Read the INFILE and store the raw data as a separate 2D
				// double
				// matrix ptcoords, where each row is a point, and column pairs
				// are the
				// x and y coordinates for ith dimensions.

				// paintComponent holds draw's lock too, so it never sees a file half read.
				synchronized (draw) {
					try (CSVReader reader = new CSVReader(new FileReader(
							Global.INFILE))) {
						nextLine = reader.readNext();
						Global.dims = Integer.parseInt(nextLine[0]);
						Global.numlines = Integer.parseInt(nextLine[1]);
						// New arrays sized from this header, handed to the panel that paints them.
						ptcoords = draw.ptcoords = new double[Global.numlines][2 * Global.dims];
						ptcolors = draw.ptcolors = new float[Global.numlines][3];
						Global.width = Integer.parseInt(nextLine[2]);
						Global.height = Integer.parseInt(nextLine[3]);
					} // try

					catch (Exception e) {
						System.out.println("Exception while reading csv file: " + e);
					}

					try (CSVReader reader = new CSVReader(new FileReader(
							Global.INFILE))) {
						String[] nextLine = reader.readNext();

						for (int index = 0; index < Global.numlines; index++) {
							nextLine = reader.readNext();
							for (int j = 0; j < (2 * Global.dims); j = j + 2) {
								ptcoords[index][j] = Double
										.parseDouble(nextLine[j]);
								ptcoords[index][j + 1] = Double
										.parseDouble(nextLine[j + 1]);
							}
							ptcolors[index][0] = Float.parseFloat(nextLine[2 * Global.dims]);
							ptcolors[index][1] = Float.parseFloat(nextLine[(2 * Global.dims) + 1]);
							ptcolors[index][2] = Float.parseFloat(nextLine[(2 * Global.dims) + 2]);
						}
					} // try

					catch (Exception e) {
						System.out
								.println("Exception while reading INFILE: " + e);
					}
				} // end of synchronized (draw)

		
				
				/*
				 * Looks like all the relevant data have been read in, so INFILE can be deleted.
				 */
				
				try {
					f = new File(Global.INFILE);
					f.delete();
				} // end try
				catch (Exception e) {
					System.out.println("Exception while deleting INFILE: " + e);
				} // end catch

			
				// The panel already holds the new arrays, so a repaint is enough to show the new
				// data.
				repaint();

			}

			try {Thread.sleep(10); } catch (InterruptedException ex) {}
			repaint();
		}

	}

	/*
	 * Class to plot the parallel coordinates
	 */

	public class DrawPCPlot extends JPanel {

		private static final long serialVersionUID = -2832523728498871378L;
		private double[][] ptcoords = new double[Global.numlines][2
				* Global.dims];
		private float[][] ptcolors;

		public DrawPCPlot(double[][] inptcoords, float ptcolors[][]) {

			/*
			 * Store the data passed in
			 */

			ptcoords = inptcoords;
			this.ptcolors = ptcolors;

			/*
			 * Set background color
			 */
			setBackground(Color.BLACK);
		}

		public synchronized void paintComponent(Graphics g) {
			super.paintComponent(g);
			Graphics2D g2 = (Graphics2D) g;

        	/*
        	 * Render and draw the text stuff
        	 */

        	g2.setColor(Color.yellow);
        	// Text is drawn fully opaque before the line alpha is applied below.
        	g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0F));
        	// Offsets are measured from the window size in the header, not from the panel's actual
        	// size.
        	g2.drawString("alpha: " + String.format("%.3f", Global.alpha), Global.width-167, Global.height-40);
        	g2.drawString("linewidth: " + String.format("%.1f", Global.linewidth), Global.width-90, Global.height-40);
        	
        	if (Global.aliasflag==0)
        		g2.drawString("anti-aliasing: off", Global.width-265, Global.height-40);
        	else
        		g2.drawString("anti-aliasing: on", Global.width-265, Global.height-40);
        	
        	if (Global.marqueeflag==1) {
        		g2.drawString(Global.marqueetext, 10, Global.height-40);
        		// The marquee text is hidden only by a paint that runs after the interval ends;
        		// the polling loop supplies those paints.
        		if ((System.currentTimeMillis()-Global.marqueetime) > Global.marqueeinterval) Global.marqueeflag = 0;
        		} 
        	
        	if (Global.helpflag==1)
 			   for (int i=0; i<Global.helpstr.length; i++) {
 				   // Help rows fall at y = 13, 27, 41, 55 and 69.
 				   g2.drawString(Global.helpstr[i], Global.width-240, 13+(14*i));
 			   }
        	/*
        	 * Set the composite to the alpha to be used
        	 */

        	g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Global.alpha));

        	if (Global.aliasflag==0)
        		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        	else
        		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        	
        	
        	/*
        	 * Set the linewidth to be used
        	 */

        	g2.setStroke(new BasicStroke(Global.linewidth));

			/*
			 * Draw the curve
			 */

			for (index = 0; index < Global.numlines; index++) {
				g2.setColor(new Color(ptcolors[index][0],
						ptcolors[index][1], ptcolors[index][2]));

				// The second argument is only an initial capacity hint for the path.
				GeneralPath polyline = new GeneralPath(GeneralPath.WIND_EVEN_ODD, Global.dims);

				polyline.moveTo(ptcoords[index][0],
						ptcoords[index][1]);

				// This steps over x,y pairs, so dim is a column index, not a dimension number.
				for (int dim = 0; dim < (2 * Global.dims); dim = dim + 2)
					polyline.lineTo(ptcoords[index][dim],
							ptcoords[index][dim + 1]);

				g2.draw(polyline);
			} // end of for index loop
			
			// This pairs with the key handlers and the polling loop, which set titlecount to 1 and
			// change the title.
			if (Global.titlecount>0) 
				Global.titlecount--;
			else
				setTitle("PC Plot with Transparency");
			
		} // end of paintComponent(Graphics g)

	}

	private void Eventbindings(final DrawPCPlot draw) {
		
		draw.getInputMap().put(KeyStroke.getKeyStroke("UP"),"increaseopacity");
		draw.getActionMap().put("increaseopacity", new AbstractAction() { 
			public void actionPerformed(ActionEvent e) {
				// The cap keeps alpha within the 0 to 1 range that AlphaComposite.getInstance
				// accepts.
				Global.alpha = (float) Math.min(Global.alpha+0.01, 1.0);
				// Every change is saved right away, so the next start reuses it.
				writeSettings();
				Global.titlecount=1;
				setTitle("PC Plot with Transparency    **** WORKING ****");
				repaint();
			}			
		});

		draw.getInputMap().put(KeyStroke.getKeyStroke("DOWN"),"decreaseopacity");
		draw.getActionMap().put("decreaseopacity", new AbstractAction() { 
			public void actionPerformed(ActionEvent e) {
				// The floor of 0.01 keeps lines from becoming fully invisible.
				Global.alpha = (float) Math.max(Global.alpha-0.01, 0.01);
				writeSettings();
				Global.titlecount=1;
				setTitle("PC Plot with Transparency    **** WORKING ****");
				repaint();
			}			
		});
		
		draw.getInputMap().put(KeyStroke.getKeyStroke("RIGHT"),"thickerlines");
		draw.getActionMap().put("thickerlines", new AbstractAction() { 
			public void actionPerformed(ActionEvent e) {
				Global.linewidth += 0.2F;
				writeSettings();
				Global.titlecount=1;
				setTitle("PC Plot with Transparency    **** WORKING ****");
				repaint();
			}			
		});
		
		draw.getInputMap().put(KeyStroke.getKeyStroke("LEFT"),"thinnerlines");
		draw.getActionMap().put("thinnerlines", new AbstractAction() { 
			public void actionPerformed(ActionEvent e) {
				// Line width never drops below 1.0.
				Global.linewidth = (float) Math.max(Global.linewidth-0.2, 1.0);
				writeSettings();
				Global.titlecount=1;
				setTitle("PC Plot with Transparency    **** WORKING ****");
				repaint();
			}			
		});
		
		draw.getInputMap().put(KeyStroke.getKeyStroke("H"),"help");
		draw.getActionMap().put("help", new AbstractAction() { 
			public void actionPerformed(ActionEvent e) {
				// This toggles between 0 and 1; paintComponent draws helpstr only when it is 1.
				Global.helpflag = (Global.helpflag==0 ? 1 : 0);
				Global.textrepaint = 1000;
				Global.titlecount=1;
				setTitle("PC Plot with Transparency    **** WORKING ****");
				repaint();
			}			
		});
				
		draw.getInputMap().put(KeyStroke.getKeyStroke("A"),"alias");
		draw.getActionMap().put("alias", new AbstractAction() { 
			public void actionPerformed(ActionEvent e) {
				Global.aliasflag = (Global.aliasflag==0 ? 1 : 0);
				Global.titlecount=1;
				setTitle("PC Plot with Transparency    **** WORKING ****");
				repaint();
			}			
		});
		
		// Keys 0 to 9
		
		draw.getInputMap().put(KeyStroke.getKeyStroke("0"),"alpha0");
		draw.getActionMap().put("alpha0", new AbstractAction() { 
			public void actionPerformed(ActionEvent e) {
				// Digit keys 0 to 9 map to 0.01, 0.02, 0.05, 0.10, 0.15, 0.20, 0.25, 0.30, 0.40
				// and 0.50, matching the help text.
				Global.alpha = 0.01F;
				writeSettings();
				Global.titlecount=1;
				setTitle("PC Plot with Transparency    **** WORKING ****");
				repaint();
			}			
		});
	
		draw.getInputMap().put(KeyStroke.getKeyStroke("1"),"alpha1");
		draw.getActionMap().put("alpha1", new AbstractAction() { 
			public void actionPerformed(ActionEvent e) {
				Global.alpha = 0.02F;
				writeSettings();
				Global.titlecount=1;
				setTitle("PC Plot with Transparency    **** WORKING ****");
				repaint();
			}			
		});
		
		draw.getInputMap().put(KeyStroke.getKeyStroke("2"),"alpha2");
		draw.getActionMap().put("alpha2", new AbstractAction() { 
			public void actionPerformed(ActionEvent e) {
				Global.alpha = 0.05F;
				writeSettings();
				Global.titlecount=1;
				setTitle("PC Plot with Transparency    **** WORKING ****");
				repaint();
			}			
		});

		draw.getInputMap().put(KeyStroke.getKeyStroke("3"),"alpha3");
		draw.getActionMap().put("alpha3", new AbstractAction() { 
			public void actionPerformed(ActionEvent e) {
				Global.alpha = 0.10F;
				writeSettings();
				Global.titlecount=1;
				setTitle("PC Plot with Transparency    **** WORKING ****");
				repaint();
			}			
		});
		

		draw.getInputMap().put(KeyStroke.getKeyStroke("4"),"alpha4");
		draw.getActionMap().put("alpha4", new AbstractAction() { 
			public void actionPerformed(ActionEvent e) {
				Global.alpha = 0.15F;
				writeSettings();
				Global.titlecount=1;
				setTitle("PC Plot with Transparency    **** WORKING ****");
				repaint();
			}			
		});
		
		draw.getInputMap().put(KeyStroke.getKeyStroke("5"),"alpha5");
		draw.getActionMap().put("alpha5", new AbstractAction() { 
			public void actionPerformed(ActionEvent e) {
				Global.alpha = 0.20F;
				writeSettings();
				Global.titlecount=1;				
				setTitle("PC Plot with Transparency    **** WORKING ****");
				repaint();
			}			
		});
		

		draw.getInputMap().put(KeyStroke.getKeyStroke("6"),"alpha6");
		draw.getActionMap().put("alpha6", new AbstractAction() { 
			public void actionPerformed(ActionEvent e) {
				Global.alpha = 0.25F;
				writeSettings();
				Global.titlecount=1;				
				setTitle("PC Plot with Transparency    **** WORKING ****");
				repaint();
			}			
		});
		
		draw.getInputMap().put(KeyStroke.getKeyStroke("7"),"alpha7");
		draw.getActionMap().put("alpha7", new AbstractAction() { 
			public void actionPerformed(ActionEvent e) {
				Global.alpha = 0.30F;
				writeSettings();
				Global.titlecount=1;				
				setTitle("PC Plot with Transparency    **** WORKING ****");
				repaint();
			}			
		});
		

		draw.getInputMap().put(KeyStroke.getKeyStroke("8"),"alpha8");
		draw.getActionMap().put("alpha8", new AbstractAction() { 
			public void actionPerformed(ActionEvent e) {
				Global.alpha = 0.40F;
				writeSettings();
				Global.titlecount=1;				
				setTitle("PC Plot with Transparency    **** WORKING ****");
				repaint();
			}			
		});
		
		draw.getInputMap().put(KeyStroke.getKeyStroke("9"),"alpha9");
		draw.getActionMap().put("alpha9", new AbstractAction() { 
			public void actionPerformed(ActionEvent e) {
				Global.alpha = 0.50F;
				writeSettings();
				Global.titlecount=1;				
				setTitle("PC Plot with Transparency    **** WORKING ****");
				repaint();
			}			
		});
		
		
	}
	
	/*
	 * Function to write out the current alpha and linewidth values for the
	 * next time this code needs to start.
	 */

	private void writeSettings() {

		try {
			// FileWriter without append truncates, so the file always holds a single row.
			CSVWriter writer = new CSVWriter(new FileWriter(
					Global.OUTFILE), ',', '\0');

			String alphastr = Float.toString(Global.alpha);
			String linewidthstr = Float.toString(Global.linewidth);

			// Float.toString never produces '#', so this always yields two fields; for example
			// "0.15#1.0" becomes ["0.15", "1.0"], in the order the constructor reads back.
			String[] entries = (alphastr + "#" + linewidthstr).split("#");
			writer.writeNext(entries);
			writer.close();
		} // try

		catch (Exception e) {
			System.out.println("Exception while reading csv file: " + e);
		}

	}

} // end of PlotPC class
