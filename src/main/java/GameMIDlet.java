import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The MIDlet the phone starts: it shows the game's Canvas full screen and starts its thread.
 */
public class GameMIDlet extends MIDlet {
	Main mMain;

	protected void startApp() throws MIDletStateChangeException {
		if (mMain != null)
			return;
		try {
			mMain = new Main(this);
		} catch (IOException e) {
			throw new MIDletStateChangeException(e.toString());
		}
		Display.getDisplay(this).setCurrent(mMain);
		new Thread(mMain).start();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		mMain.isRunning = false;
	}
}
