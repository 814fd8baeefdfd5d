package pelverex;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

import pelverex.gui.MainWindow;
import pelverex.save.SaveFile;
import pelverex.save.util.BitUtils;

/**
 * The program's start, and the file operations of the File and Tools menus.
 */
public class PelveRex {

	public static void main(String[] args) {
		// Swing components are built on the event dispatch thread.
		EventQueue.invokeLater(MainWindow::new);
	}

	/**
	 * Reads the whole file; anything past SIZE is kept in data and written back unchanged.
	 */
	public static SaveFile openFile(File file) throws IOException {
		byte[] data = Files.readAllBytes(file.toPath());
		if (data.length < SaveFile.SIZE) {
			throw new IOException(String.format("%s is not a save file: it is %d bytes long, a save is at least %d.", file.getName(), data.length, SaveFile.SIZE));
		}
		return new SaveFile(data);
	}

	public static void saveFile(File file, SaveFile save) throws IOException {
		Files.write(file.toPath(), save.toBytes());
	}

	/** False when the main checksum is wrong, or when writing the file back unchanged would alter it. */
	public static boolean testLoadSave(File file) throws IOException {
		SaveFile save = openFile(file);
		// The copy is taken first because toBytes rewrites save.data in place and returns that
		// same array.
		byte[] original = save.data.clone();
		return BitUtils.checksumMatches(original, 0, SaveFile.MAIN_END) && Arrays.equals(original, save.toBytes());
	}

	/** Cuts the excess past a save's size; a file no longer than that is left alone. */
	public static void truncateFile(File file) throws IOException {
		try (FileChannel channel = FileChannel.open(file.toPath(), StandardOpenOption.WRITE)) {
			channel.truncate(SaveFile.SIZE);
		}
	}
}
