package MelsaBex;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

/*
 * Starts the program as Main does, on files in a temporary folder, and sends it keys.
 */

public class RunningPlot {

	/*
	 * Point INFILE and OUTFILE at a new folder, write the settings (when given) and the input
	 * there, run Main.main in a daemon thread and return the panel that holds the key bindings.
	 */

	public static PlotPC.DrawPCPlot start(String settings, String input) throws Exception {
		run(settings, input);
		final PlotPC.DrawPCPlot[] panel = new PlotPC.DrawPCPlot[1];
		waitFor(() -> (panel[0] = boundPanel()) != null);
		return panel[0];
	} // end of start

	/*
	 * The same start without waiting for the window; input null leaves no input file.
	 */

	public static Thread run(String settings, String input) throws Exception {
		File folder = Files.createTempDirectory("plotpc").toFile();
		Global.INFILE = new File(folder, "InputPCCSV.csv").getPath();
		Global.OUTFILE = new File(folder, "SettingsPCCSV.csv").getPath();
		if (settings != null)
			write(Global.OUTFILE, settings);
		if (input != null)
			write(Global.INFILE, input);
		Thread program = new Thread(() -> Main.main(new String[0]));
		program.setDaemon(true);
		program.start();
		return program;
	} // end of run

	public static void write(String name, String text) throws Exception {
		Files.write(new File(name).toPath(), text.getBytes("UTF-8"));
	}

	public static String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(name).toPath()), "UTF-8");
	}

	public static void waitFor(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("Timed out waiting for the program");
			Thread.sleep(20);
		}
	}

	/*
	 * Press a key on the panel, on the event thread, so that its own input map picks the action.
	 */

	public static void press(final Component panel, final int keyCode) throws Exception {
		SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(new KeyEvent(panel,
				KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode,
				KeyEvent.CHAR_UNDEFINED)));
	}

	private static PlotPC.DrawPCPlot boundPanel() {
		for (Frame frame : Frame.getFrames())
			if (frame instanceof PlotPC && ((PlotPC) frame).getRootPane() != null)
				for (Component c : ((PlotPC) frame).getContentPane().getComponents())
					if (c instanceof PlotPC.DrawPCPlot
							&& ((PlotPC.DrawPCPlot) c).getActionMap().get("alpha9") != null)
						return (PlotPC.DrawPCPlot) c;
		return null;
	}

} // end of RunningPlot class
