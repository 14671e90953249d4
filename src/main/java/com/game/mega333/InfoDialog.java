/*
 * Shows an update panel whose OK button runs the update download on a background SwingWorker and
 * then starts the game. Pressing OK disables the button, shows a wait cursor and starts a new
 * Task. The Task calls Launcher.downloadUpdate off the event thread. Its done step, back on the
 * event thread, restores the UI, disposes the shared static frame and calls Launcher.runGame. The
 * frame must therefore be set before any task finishes.
 */
package com.game.mega333;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingWorker;

@SuppressWarnings("serial")
public class InfoDialog extends JPanel
									implements ActionListener,
											   PropertyChangeListener {
    private JProgressBar progressBar;
    private JButton okButton = new JButton("OK");
    private JTextArea taskOutput;
    private Task task;
    private Download download;
    static JFrame frame;

    /**
     * Its done() does not call get(), so it runs the same steps, including starting the game,
     * whether or not the download threw.
     */
    class Task extends SwingWorker<Void, Void> {
        @Override
        public Void  doInBackground() throws Exception{
            Launcher.downloadUpdate();
            return null;
        }

        @Override
        public void done() {

            Toolkit.getDefaultToolkit().beep();
            okButton.setEnabled(true);
            // A null cursor makes the panel use its parent's cursor again, undoing the wait cursor
            // set in actionPerformed.
            setCursor(null);
            taskOutput.append("Done!\n");
            frame.dispose();
            Launcher.runGame();
        }
    }

    public InfoDialog() {
        super(new BorderLayout());



        // actionPerformed never reads this command, so any action event from the button starts a
        // task.
        okButton.setActionCommand("start");

        okButton.addActionListener(this);

        JLabel label = new JLabel();
		label.setText("Updating, please wait."
        		  +"Updating, please wait."+
        		  "Updating, please wait."
        		  +"Updating, please wait.");

        // The 0 to 100 range matches the range SwingWorker allows for its progress property.
        progressBar = new JProgressBar(0, 100);
        progressBar.setValue(0);
        progressBar.setStringPainted(true);

        taskOutput = new JTextArea(5, 20);
        taskOutput.setMargin(new Insets(5,5,5,5));
        taskOutput.setEditable(false);

        JPanel panel = new JPanel();
        panel.add(label);
        panel.add(okButton);


        add(panel, BorderLayout.PAGE_START);

        setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
    }


    public void actionPerformed(ActionEvent evt) {

            okButton.setEnabled(false);
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // A SwingWorker runs only once, so each press builds a new Task; the disabled button
            // blocks a second press until done() enables it.
            task = new Task();
            task.addPropertyChangeListener(this);
            task.execute();


    }

    public void propertyChange(PropertyChangeEvent evt) {
        if ("progress" == evt.getPropertyName() ) {
            int progress = (Integer) evt.getNewValue();
            progressBar.setValue(progress);
            taskOutput.append(String.format(
                    "Completed %d%% of task.\n", task.getProgress()));
        }

    }

    public static void createAndShowGUI() throws Exception {
        // Prints the chosen option index, which is -1 when the dialog is closed without choosing,
        // then runs the version check.
        int res = JOptionPane.showOptionDialog(null, "Hello", "Test", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, null, null);
        System.out.println(res);
        Launcher.runChecker();


    }



}
