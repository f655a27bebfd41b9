import javax.swing.JFrame;

import view.AboutDialog;

/**
  * The host client's part: hand the About window the server PID and show it.
  */

public class ShowAbout {

	/**
	  * Open the About window.
	  * @param args	The server PID
	  */
	public static void main(String[] args) {
		AboutDialog about = new AboutDialog();
		about.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		about.setServerPid(args[0]);
		about.showIt();
	}
}
