/*
 * Checks that the running program picks up a new input file, deletes it once read, and replaces
 * the shared coordinates, colors and width with its contents.
 */
package MelsaBex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class ReloadTest {

	@Test
	public void newInputFileIsConsumedAndReplacesThePlot() throws Exception {
		final PlotPC.DrawPCPlot panel = RunningPlot.start(null,
				"2,2,300,200\n" + "50,50,250,50,1,0,0\n" + "50,150,250,100,0,0,1\n");

		RunningPlot.write(Global.INFILE,
				"2,2,320,220\n" + "60,70,240,80,0,1,0\n" + "60,90,240,110,0.5,0.5,0.5\n");
		final File input = new File(Global.INFILE);
		// The program removes the input after reading it, so its absence marks the reload as done.
		RunningPlot.waitFor(() -> !input.exists());

		assertEquals(320, Global.width);
		assertArrayEquals(new double[] { 60, 70, 240, 80 }, PlotPC.ptcoords[0], 0);
		assertArrayEquals(new float[] { 0.5f, 0.5f, 0.5f }, PlotPC.ptcolors[1], 0f);

		// A later file may hold more dimensions and lines than the first; it is read while the
		// panel keeps painting.
		StringBuilder bigger = new StringBuilder("3,20000,320,220\n");
		for (int i = 0; i < 20000; i++)
			bigger.append(i + ",10,150,20,250,30,0,1,0\n");
		RunningPlot.write(Global.INFILE, bigger.toString());
		// Repainting on each poll makes drawing overlap the load of 20000 three-dimension rows,
		// each with six coordinates and three color values.
		RunningPlot.waitFor(() -> {
			panel.repaint();
			return !input.exists();
		});
		for (int i = 0; i < 20000; i++)
			assertArrayEquals(new double[] { i, 10, 150, 20, 250, 30 }, PlotPC.ptcoords[i], 0);
		assertArrayEquals(new float[] { 0, 1, 0 }, PlotPC.ptcolors[19999], 0f);
	}

} // end of ReloadTest class
