package MelsaBex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class ReloadTest {

	@Test
	public void newInputFileIsConsumedAndReplacesThePlot() throws Exception {
		RunningPlot.start(null, "2,2,300,200\n" + "50,50,250,50,1,0,0\n" + "50,150,250,100,0,0,1\n");

		RunningPlot.write(Global.INFILE,
				"2,2,320,220\n" + "60,70,240,80,0,1,0\n" + "60,90,240,110,0.5,0.5,0.5\n");
		final File input = new File(Global.INFILE);
		RunningPlot.waitFor(() -> !input.exists());

		assertEquals(320, Global.width);
		assertArrayEquals(new double[] { 60, 70, 240, 80 }, PlotPC.ptcoords[0], 0);
		assertArrayEquals(new float[] { 0.5f, 0.5f, 0.5f }, PlotPC.ptcolors[1], 0f);
	}

} // end of ReloadTest class
