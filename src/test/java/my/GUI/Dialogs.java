package my.GUI;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Closes every dialog a test opens and records the text of its message; a set answer fills a
 * JOptionPane instead of closing it.
 */
class Dialogs {
    static final List<String> messages = new Vector<String>();
    static Consumer<JOptionPane> answer;

    static {
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            if (e.getID() != WindowEvent.WINDOW_OPENED || !(e.getSource() instanceof JDialog))
                return;
            JDialog dialog = (JDialog) e.getSource();
            Object pane = dialog.getContentPane().getComponentCount() > 0 ? dialog.getContentPane().getComponent(0) : null;
            messages.add(pane instanceof JOptionPane ? String.valueOf(((JOptionPane) pane).getMessage()) : dialog.getTitle());
            // Later, once the thread that shows the dialog waits in it
            Timer timer = new Timer(100, t -> {
                if (pane instanceof JOptionPane && answer != null)
                    answer.accept((JOptionPane) pane);
                else
                    dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            });
            timer.setRepeats(false);
            timer.start();
        }, AWTEvent.WINDOW_EVENT_MASK);
    }

    static void clear() {
        messages.clear();
        answer = null;
    }
}
