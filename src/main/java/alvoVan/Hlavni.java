package alvoVan;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * This application is used to learn Czech rock names.
 */

public class Hlavni {

	// list of actual rock names
	private static List<String> rockNameList;
	// list of actual rocks
	private static List<Kamen> rockList;
	// list of radioButtons
	private static List<JRadioButton> rbList;
	// list of visited rocks in one learning cycle
	private static List<Integer> alreadyVisited;
	// main frame
	private static JFrame frame;
	// indicates actual rock
	private static Kamen actualRock;
	// pictures of rocks
	private static JLabel picLabel;
	// random number generator
	private static Random random = new Random();;

	/**
	 * The img folder, relative to the working directory, must exist and hold at least one readable
	 * image, since the first rock is shown at start.
	 */
	public static void main(String args[]) throws InterruptedException, IOException {

		// path to rock pictures
		File folder = new File("img/");
		// inst rock names
		rockNameList = new ArrayList<String>();
		// inst rocks
		rockList = new ArrayList<Kamen>();
		// inst radio button list
		rbList = new ArrayList<JRadioButton>();
		// inst visited rocks
		alreadyVisited = new ArrayList<Integer>();
		// list the files from particular folder
		listFilesForFolder(folder);
		
		// get rid of files that could not be read as images
		for (int i = 0; i < rockList.size(); i++) {
			// ImageIO returns null for files it cannot decode. Both lists are parallel, so entries
			// are removed from both at the same index, and i steps back so the element shifted
			// into slot i is checked too.
			if (rockList.get(i).getFile() == null) {
				rockList.remove(i);
				rockNameList.remove(i);
				i--;
			}
		}

		frame = new JFrame("Kameny!");

		frame.setLayout(new FlowLayout());

		frame.setSize(800, 600);

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		ActionListener rbListener = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				JRadioButton btn = (JRadioButton) e.getSource();
				System.out.println("You select button: " + btn.getText());

			}
		};

		Container upper = new Container();

		upper.setLayout(new GridLayout(10, 6));
		
		ButtonGroup bg = new ButtonGroup();
		
		for (String name : rockNameList) {
			
			JRadioButton rockNameRB = new JRadioButton(name);
			rockNameRB.addActionListener(rbListener);
			rbList.add(rockNameRB);
			bg.add(rockNameRB);
			upper.add(rockNameRB);
		}
		
		

		JButton confirmButton = new JButton("confirm");
		
		// inst and add JLabel
		picLabel = new JLabel(new ImageIcon(rockList.get(0).getFile()));
		
		// set the first rock
		actualRock = rockList.get(0);
		
		frame.add(upper);
		frame.add(picLabel);

		confirmButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				for (JRadioButton rb : rbList) {

					// Only a selected button whose text equals the rock name moves on. Both come
					// from the file name before the first dot, so "zula.jpg" gives "zula".
					if (rb.isSelected() && rb.getLabel().equals(actualRock.getName())) {
						System.out.println("spravne!");

						changeRock();

					}
				}
			}
		});

		frame.add(confirmButton);
		

		frame.setVisible(true);

	}



	/**
	 * Changes the rock randomly.
	 */
	protected static void changeRock() {
		
		int randomNumber;
		
		// randomly select new rock
		randomNumber = random.nextInt(rockNameList.size());
		
		// Redraws until it finds an index not yet shown in this cycle. The loop ends because the
		// list is cleared once it holds every index.
		while(alreadyVisited.contains(randomNumber)) {
		
			randomNumber = random.nextInt(rockNameList.size());
		}
		
		// add new rock to visited
		alreadyVisited.add(randomNumber);
		
		// set actual rock from corresponding list of rocks to a new, random rock.
		actualRock = rockList.get(randomNumber);
		picLabel.setIcon(new ImageIcon(actualRock.getFile()));
		
		// if all of the rocks were selected, clear the alreadyVisited list
		if (alreadyVisited.size() == rockList.size()) {
			
			// Clearing right after the last pick lets the next call choose any rock again,
			// including the one just shown.
			alreadyVisited.clear();
		}
	}

	/**
	 * Loads all the files, instantiates objects of rocks (with specific picture and
	 * rock name)
	 * 
	 * @param folder as input path for the class to load the files.
	 * @throws IOException since it uses ImageIO class, which yields exception
	 */
	public static void listFilesForFolder(final File folder) throws IOException {

		// go through the files in given directory
		for (final File fileEntry : folder.listFiles()) {

			if (fileEntry.isDirectory()) {

				// Subfolders are searched too, so their images join the same flat lists.
				listFilesForFolder(fileEntry);

			} else {

				
				FileInputStream fis = new FileInputStream(fileEntry.getAbsoluteFile());
				BufferedImage image = ImageIO.read(fileEntry.getAbsoluteFile());
				// the stream is not read, so close it to free the file handle
				fis.close();
				
				// instantiate new rock
				rockList.add(new Kamen(image, fileEntry.getName()));

				// parse rock name without file extension
				String[] names = fileEntry.getName().split("\\.");
				rockNameList.add(names[0]);

				System.out.println(fileEntry.getAbsolutePath());
			}
		}
	}



	public static Kamen getActualRock() {
		return actualRock;
	}



	public static void setActualRock(Kamen actualRock) {
		Hlavni.actualRock = actualRock;
	}
	


}
