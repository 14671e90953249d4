/*
 * Builds the "Update" window, stores it in InfoDialog's static frame field, shows a new InfoDialog
 * as its content, and exits on close.
 */
package com.game.mega333;

import javax.swing.JFrame;

public class ProgressBar {

    public static void createAndShowGUI(){
        InfoDialog.frame = new JFrame("Update");
        InfoDialog.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        InfoDialog.frame.setContentPane(new InfoDialog());
        InfoDialog.frame.pack();
        InfoDialog.frame.setVisible(true);
    }

}
