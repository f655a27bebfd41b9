package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import doc.CompileDate;
import doc.Globals;

import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Test;

/**
  * Tests of the About window through the real doc classes.
  */

public class AboutDialogTest {

	/**
	  * Get the model of the window's table.
	  * @param about	The shown window
	  * @return	The table's model
	  */
	private static TableModel model(AboutDialog about) {
		return ((JTable) ((JScrollPane) about.getContentPane().getComponent(0)).getViewport().getView()).getModel();
	}

	/**
	  * The client hands the window its server PID and opens it: nine rows.
	  * @throws Exception	When a memory cell holds no number
	  */
	@Test
	public void showsNineRows() throws Exception {
		AboutDialog about = new AboutDialog();
		about.setServerPid("4242");
		about.showIt();
		TableModel tm = model(about);
		assertEquals(9,tm.getRowCount());
		assertEquals("5.4.4",tm.getValueAt(0,1));
		assertEquals("050404.006",tm.getValueAt(1,1));
		assertTrue(CompileDate.getCompileDate().matches("\\d{4}-\\d\\d-\\d\\d.*"));
		assertEquals(CompileDate.getCompileDate(),tm.getValueAt(2,1));
		assertEquals("4242",tm.getValueAt(3,1));
		assertEquals(System.getProperty("user.dir"),tm.getValueAt(4,1));
		assertEquals("cache",tm.getValueAt(5,1));
		assertFiguresAddUp(tm);
		about.dispose();
	}

	/**
	  * Showing the window again shows the new server PID in one table.
	  */
	@Test
	public void showsNewPidAgain() {
		AboutDialog about = new AboutDialog();
		about.setServerPid("1111");
		about.showIt();
		about.setServerPid("2222");
		about.showIt();
		assertEquals(2,about.getContentPane().getComponentCount());
		assertEquals("2222",model(about).getValueAt(3,1));
		assertEquals("2222",Globals.getOptionValueString("lastPid"));
		about.dispose();
	}

	/**
	  * Check that the memory rows hold numbers and Allocated is In Use plus Free.
	  * @param tm	The table's model
	  * @throws Exception	When a cell holds no number
	  */
	private static void assertFiguresAddUp(TableModel tm) throws Exception {
		NumberFormat nf = NumberFormat.getInstance();
		long[] figures = new long[3];
		for (int i = 0; i < 3; i++) {
			figures[i] = nf.parse((String) tm.getValueAt(6 + i,1)).longValue();
		}
		assertEquals(figures[0],figures[1] + figures[2]);
	}

	/**
	  * Check Memory Now writes the memory figures afresh.
	  * @throws Exception	When a cell holds no number
	  */
	@Test
	public void checkMemoryNowRefreshesFigures() throws Exception {
		AboutDialog about = new AboutDialog();
		about.showIt();
		TableModel tm = model(about);
		for (int row = 6; row < 9; row++) {
			tm.setValueAt("",row,1);
		}
		((JButton) about.getContentPane().getComponent(1)).doClick();
		assertFiguresAddUp(tm);
		about.dispose();
	}

	/**
	  * The timer refreshes the figures once per period however often the window is shown, and
	  * stops when the window is closed.
	  * @throws Exception	When the wait is interrupted
	  */
	@Test
	public void timerRefreshesUntilClosed() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		String period = Globals.getOptionValueString("memoryCheckTimer");
		Globals.setOptionValue("memoryCheckTimer","1");
		AboutDialog about = new AboutDialog();
		try {
			System.setErr(new PrintStream(log,true));
			about.showIt();
			about.showIt();
			Thread.sleep(1500);
			assertEquals(2,log.toString().split("allocated=").length);
			about.dispatchEvent(new WindowEvent(about,WindowEvent.WINDOW_CLOSING));
			log.reset();
			Thread.sleep(1500);
			assertEquals("",log.toString());
		} finally {
			System.setErr(err);
			Globals.setOptionValue("memoryCheckTimer",period);
			about.dispose();
		}
	}
}
