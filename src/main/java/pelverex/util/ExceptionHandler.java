package pelverex.util;

import java.awt.Component;

import javax.swing.JOptionPane;

public final class ExceptionHandler {

	private ExceptionHandler() {
	}

	/** Shows the exception's message in an error dialog over parent. */
	public static void handleException(Exception e, Component parent) {
		// The full trace goes to standard error; the dialog shows only the message.
		e.printStackTrace();
		JOptionPane.showMessageDialog(parent, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
	}
}
