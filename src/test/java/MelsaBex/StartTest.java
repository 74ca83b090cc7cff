/*
 * Starts the program through RunningPlot and checks that settings and input are read, the input
 * file is deleted and the lines are drawn, and that start stops on missing input.
 */
package MelsaBex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class StartTest {

	@Test
	public void startLoadsSettingsConsumesInputAndDrawsTheLines() throws Exception {
		// The settings pair gives alpha 1.0 and line width 3.0; the header gives 2 dimensions, 2
		// lines and width 300.
		final PlotPC.DrawPCPlot panel = RunningPlot.start("1.0,3.0\n",
				"2,2,300,200\n" + "50,50,250,50,1,0,0\n" + "50,150,250,100,0,0,1\n");

		assertEquals(1.0f, Global.alpha, 0f);
		assertEquals(3.0f, Global.linewidth, 0f);
		assertFalse(new File(Global.INFILE).exists());
		assertEquals(300, Global.width);
		assertArrayEquals(new double[] { 50, 150, 250, 100 }, PlotPC.ptcoords[1], 0);
		assertArrayEquals(new float[] { 1, 0, 0 }, PlotPC.ptcolors[0], 0f);

		final BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
		// Painting the panel's parent into an offscreen image lets the test read a pixel of the
		// red first line.
		SwingUtilities.invokeAndWait(() -> panel.getParent().paint(image.getGraphics()));
		assertEquals(0xFF0000, image.getRGB(150, 50) & 0xFFFFFF);
	}

	@Test
	public void startEndsWhenTheInputOrAFullHeaderIsMissing() throws Exception {
		Thread noInput = RunningPlot.run(null, null);
		noInput.join(15000);
		assertFalse(noInput.isAlive());

		// A header of two fields ends the program and leaves the input file in place.
		Thread shortHeader = RunningPlot.run(null, "2,2\n" + "50,50,250,50,1,0,0\n" + "50,150,250,100,0,0,1\n");
		shortHeader.join(15000);
		assertFalse(shortHeader.isAlive());
		assertTrue(new File(Global.INFILE).exists());
	}

} // end of StartTest class
