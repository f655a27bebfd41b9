package view;

import doc.CompileDate;
import doc.Globals;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.TableModel;

/**
  * This dialog puts up information on builds of the client and its host.
  */

public final class AboutDialog extends JFrame implements ActionListener {

	private static final long serialVersionUID = -7643630549222904280L;

	//
	// The public constants
	//

	// The current client version
	public static final String clientVersion    = "5.4.4";
	// The current client build
	public static final String clientVersionNum = "050404.006";

	//
	// The private variables
	//

	// The server process ID
	private String serverPid = "Unknown";
	
	private JTable jt;

	// The class which runs our memory info
	private Runtime rt;
	// The number format utility
	private NumberFormat nf;
	// The table model from our 2-column JTable
	private TableModel tm;
	// The starting slot number for the memory info
	private int memoryInfoStartSlot;
	// The string representation of the memory info
	private String totalMem, usedMem, freeMem;
	// The timer which refreshes the memory info while the window is shown
	private Timer interactT;
	
	//
	// The public methods
	//
	
	/**
	  * Constructor for this class.
	  */
	public AboutDialog() {
		this("About APPX");
	}

	/** 
	  * An override constructor for this class.
	  * @param title	The title to give this window
	  */
	public AboutDialog(String title) {
		super(title);
		// Stays hidden until showIt builds the contents.
		setVisible(false);
		addWindowListener(new WindowAdapter() {
			/**
			  * Stop the memory timer when the window is closed; showIt starts it again.
			  * @param e	The event data
			  */
			@Override
			public void windowClosing(WindowEvent e) {
				if (interactT != null) {
					interactT.stop();
				}
			}
		});
	} 
	
	/**
	  * Set the server PID.
	  * @param newValue	The new server PID
	  */
	public void setServerPid(String newValue) {
		// The PID is also kept as the "lastPid" option. The dialog shows the new value only on the
		// next showIt.
		Globals.setOptionValue("lastPid",newValue);
		serverPid = newValue;
	}
	
	/**
	  * Show this dialog.
	  */
	public void showIt() {
		// Nine rows, one per label below; adding a row means enlarging this array.
		String[][] data = new String[9][2];
		String[] names = { "Label", "Value" };
		int slot = 0;
		long total = Runtime.getRuntime().totalMemory(), free = Runtime.getRuntime().freeMemory();
		
		data[slot][0] = new String("Client Version");
		data[slot++][1] = clientVersion;
		data[slot][0] = new String("Client Build");
		data[slot++][1] = clientVersionNum;
		data[slot][0] = new String("Client Compiled");
		data[slot++][1] = CompileDate.getCompileDate();
		data[slot][0] = new String("Server Process");
		data[slot++][1] = serverPid;
		data[slot][0] = new String("Client Path");
		data[slot++][1] = System.getProperty("user.dir");
		data[slot][0] = new String("Cache Path");
		data[slot++][1] = Globals.getOptionValueString("cachePath");
		data[slot][0] = new String("Memory - Allocated");
		data[slot++][1] = NumberFormat.getInstance().format(total);
		// slot was post-incremented, so this points at the "Memory - Allocated" row (index 6).
		// actionPerformed and the log line below rely on Allocated, In Use and Free staying in
		// three consecutive rows in that order.
		memoryInfoStartSlot = slot - 1;
		data[slot][0] = new String("Memory - In Use");
		// In use is allocated minus free, e.g. 64,000,000 allocated and 20,000,000 free give
		// 44,000,000.
		data[slot++][1] = NumberFormat.getInstance().format(total - free);
		data[slot][0] = new String("Memory - Free");
		data[slot++][1] = NumberFormat.getInstance().format(free);

		getContentPane().removeAll();
		getContentPane().setLayout(new BorderLayout());

		jt = new JTable(data,names);
		jt.setRowSelectionAllowed(false);
		jt.setColumnSelectionAllowed(false);
		jt.setCellSelectionEnabled(false);
		jt.clearSelection();
		
		JScrollPane js = new JScrollPane(jt);
		getContentPane().add(BorderLayout.CENTER,js);

		JButton snap = new JButton("Check Memory Now");
		snap.addActionListener(this);
		getContentPane().add(BorderLayout.SOUTH,snap);

		setSize(300,200);
		setVisible(true);
		System.err.println("Memory Allocation: Allocated=" + data[memoryInfoStartSlot][1] + ", used=" + data[memoryInfoStartSlot + 1][1] + ", free=" + data[memoryInfoStartSlot + 2][1]);
		rt = Runtime.getRuntime();
		nf = NumberFormat.getInstance();
		tm = jt.getModel();

		// Stop the timer of an earlier showIt, then create a timer and set to interrupt periodically
		if (interactT != null) {
			interactT.stop();
		}
		interactT = new Timer(Globals.getOptionValueInteger("memoryCheckTimer") * 1000,this);

		// Go, baby go
		interactT.start();
	}

	/**
	  * Receive the callback from the timer or the button.
	  * @param e	The event data
	  */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Works only after showIt has set rt, nf and tm. The button and timer are only wired up
		// there.
		rt.gc();
		long total = rt.totalMemory(), free = rt.freeMemory();
		totalMem = nf.format(total);
		usedMem = nf.format(total - free);
		freeMem = nf.format(free);
		tm.setValueAt(totalMem,memoryInfoStartSlot,1);
		tm.setValueAt(usedMem,memoryInfoStartSlot + 1,1);
		tm.setValueAt(freeMem,memoryInfoStartSlot + 2,1);
		repaint();
		System.err.println("Memory Allocation: allocated=" + totalMem + ", used=" + usedMem + ", free=" + freeMem);
	}
}
