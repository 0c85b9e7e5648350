/*
 * An end-to-end UI test that writes a few small images and one text file into an img/ folder,
 * launches Hlavni.main, and looks up the window titled "Kameny!". Each test drives that window's
 * radio buttons and its first JButton, then checks the current rock from Hlavni, the image shown
 * in the first JLabel, and the text printed to System.out. Output is captured into out before main
 * runs, and it is restored after each test when the frame is disposed.
 */
package alvoVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the program through Hlavni.main on an img/ folder of its own (Surefire's working
 * directory) and uses its window as a learner would. Needs a display (xvfb-run).
 */

public class HlavniTest {

	// what the program prints
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Kept so close can put the real System.out back after each test.
	 */
	private final PrintStream stdout = System.out;
	// the window that main opened
	private Frame frame;

	@BeforeClass
	public static void writeImages() throws IOException {

		new File("img/sub").mkdirs();
		// the name is what stands before the first dot; the subfolder is read too
		for (String name : new String[] { "zula.png", "cedic.maly.png", "sub/mramor.jpg" }) {
			// The format is the text after the last dot, so "cedic.maly.png" is written as png and
			// "sub/mramor.jpg" as jpg.
			ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB),
					name.substring(name.lastIndexOf('.') + 1), new File("img/" + name));
		}
		// not an image: dropped
		Files.writeString(new File("img/poznamky.txt").toPath(), "no image");
	}

	@Before
	public void start() throws Exception {

		// The capture is installed before main runs, so everything the program prints lands in
		// out.
		System.setOut(new PrintStream(out, true));
		Hlavni.main(new String[0]);
		// Frames from earlier tests were disposed and are no longer displayable, so only this
		// run's window matches. If none matches, frame stays null and close fails.
		for (Frame f : Frame.getFrames()) {
			if (f.isDisplayable() && f.getTitle().equals("Kameny!")) {
				frame = f;
			}
		}
	}

	@After
	public void close() {

		frame.dispose();
		System.setOut(stdout);
	}

	@Test
	public void startShowsAButtonPerImageAndTheActualRock() {

		List<String> names = new ArrayList<String>();
		for (JRadioButton rb : find(frame, JRadioButton.class)) {
			names.add(rb.getText());
		}
		Collections.sort(names);
		// The names are sorted because the order the buttons are found in is not asserted.
		assertEquals(List.of("cedic", "mramor", "zula"), names);
		// assertSame checks identity, so the label must hold the very Image object of the current
		// rock.
		assertSame(Hlavni.getActualRock().getFile(), picture());
	}

	@Test
	public void rightNameMovesOnToEachRockOnceInACycle() {

		Set<Kamen> shown = new HashSet<Kamen>();
		for (int i = 0; i < 3; i++) {
			button(Hlavni.getActualRock().getName()).setSelected(true);
			confirm();
			shown.add(Hlavni.getActualRock());
			assertSame(Hlavni.getActualRock().getFile(), picture());
		}
		assertEquals(3, shown.size());
		// A limit of -1 keeps trailing empty pieces, so pieces minus one counts the matches: "a
		// spravne! b spravne!" gives 3 pieces, which is 2 matches.
		assertEquals(3, out.toString().split("spravne!", -1).length - 1);
	}

	@Test
	public void wrongNameOrNoneLeavesTheRock() {

		Kamen rock = Hlavni.getActualRock();
		// Confirms once with nothing selected, then again with a wrong name.
		confirm();
		for (JRadioButton rb : find(frame, JRadioButton.class)) {
			if (!rb.getText().equals(rock.getName())) {
				rb.setSelected(true);
			}
		}
		confirm();
		assertSame(rock, Hlavni.getActualRock());
		assertFalse(out.toString().contains("spravne!"));
	}

	@Test
	public void pickingANamePrintsIt() {

		button("zula").doClick();
		assertTrue(out.toString().contains("You select button: zula"));
	}

	private JRadioButton button(String name) {

		for (JRadioButton rb : find(frame, JRadioButton.class)) {
			if (rb.getText().equals(name)) {
				return rb;
			}
		}
		throw new AssertionError("no button " + name);
	}

	private void confirm() {
		// The first JButton in depth-first order is taken as the confirm button.
		find(frame, JButton.class).get(0).doClick();
	}

	private Image picture() {
		// Assumes the first JLabel carries an ImageIcon; otherwise the cast throws.
		return ((ImageIcon) find(frame, JLabel.class).get(0).getIcon()).getImage();
	}

	/**
	 * Searches depth-first, adding each component before its children.
	 */
	private static <T extends Component> List<T> find(Container parent, Class<T> type) {

		List<T> found = new ArrayList<T>();
		for (Component child : parent.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}

}
