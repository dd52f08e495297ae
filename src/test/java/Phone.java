import static org.junit.Assert.fail;

import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Runs the game's MIDlet in MicroEmulator's Headless phone (RMS in memory) and touches its Canvas
 * through its own pointer methods, on the phone's event thread.
 */
class Phone {
	static Main main;

	/**
	 * Starts the MIDlet as the phone does; a running one is ended first. With wipe the saved
	 * progress is deleted, as on a new phone.
	 */
	static Main start(boolean wipe) throws Exception {
		if (main != null) {
			main.isRunning = false;
			if (MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet)
				MIDletBridge.getCurrentMIDlet().notifyDestroyed();
			waitUntil("the MIDlet ended", () -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet));
			main.mDb.mStore.closeRecordStore();
			if (wipe)
				RecordStore.deleteRecordStore("Progress");
		}
		// Static state starts over with a new VM on a phone; here the VM is shared.
		M.GameScreen = M.GameLogo;
		M.setValue = true;
		Main old = main;
		if (old == null)
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--resizableDevice", "800", "480", "GameMIDlet" });
		else
			((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		waitUntil("the game's Canvas shown", () -> {
			MIDlet m = MIDletBridge.getCurrentMIDlet();
			return m instanceof GameMIDlet && Display.getDisplay(m).getCurrent() instanceof Main && Display.getDisplay(m).getCurrent() != old;
		});
		main = (Main) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
		return main;
	}

	/**
	 * Starts the MIDlet on a new phone and taps through the ad to the main menu.
	 */
	static Main menu() throws Exception {
		start(true);
		waitFor(M.GameADD1);
		tap(400, 240);
		waitFor(M.GameMenu);
		return main;
	}

	static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("waited in vain for " + what + "; screen " + M.GameScreen);
			Thread.sleep(5);
		}
	}

	static void waitFor(int screen) throws InterruptedException {
		waitUntil("screen " + screen, () -> M.GameScreen == screen);
	}

	static void touch(int event, int x, int y) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(() -> {
			if (event == 0)
				main.pointerPressed(x, y);
			else
				main.pointerReleased(x, y);
			done.countDown();
		});
		done.await();
	}

	static void tap(int x, int y) throws InterruptedException {
		touch(0, x, y);
		touch(2, x, y);
	}
}
