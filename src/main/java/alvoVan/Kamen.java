package alvoVan;

import java.awt.image.BufferedImage;

/**
 * This class represents a rock with its file (under the BufferedImage
 * data-type) and its name.
 */

public class Kamen {

	// file (image BufferedImage data-type)
	private BufferedImage file;
	// rock name
	private String name;

	public Kamen(BufferedImage file, String name) {

		setFile(file);
		// rock name parsed to remove file extension
		String[] names = name.split("\\.");
		setName(names[0]);

	}

	public BufferedImage getFile() {
		return file;
	}

	public void setFile(BufferedImage file) {
		this.file = file;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
