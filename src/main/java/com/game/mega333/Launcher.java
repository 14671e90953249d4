/*
 * Launcher entry point. It reads a config file and a local version file, asks a server for the
 * current version over HTTP, and may ask about screen resolution. It then either starts core.exe
 * or shows an update UI whose download replaces core.exe and records the new version. State passes
 * through static fields: main fills them before runChecker, and downloadUpdate later reads
 * URL_LOCATION and serverVer.
 */
package com.game.mega333;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;

public class Launcher {

    public static JsonParser verJsonParser;
    public static JsonParser configJsonParser;
    public static HttpVersion httpversion;
    public static String currentVer;
    public static String serverVer;
    public static String LOCAL_FILE = "./core.exe";
    public static String URL_LOCATION = "";



	public static void main(String[] args) throws Exception{

        configJsonParser = new JsonParser();
        // A failed read is only printed and main goes on, so the getters below run on whatever the
        // parser holds.
        try{
            configJsonParser.ReadJsonConfig("launcherConfig.json");
        }catch(Exception ex){
            System.out.println(ex.getMessage());
        }

        URL_LOCATION = configJsonParser.getDlURL().toString();
        // Strips every double quote, so a value read as "abc" with quotes becomes abc.
        URL_LOCATION = URL_LOCATION.replaceAll("\"","");
        System.out.println(URL_LOCATION);


        verJsonParser = new JsonParser();
        try{
            verJsonParser.ReadJsonVer("assetDir.json");
        }catch(Exception ex){
            System.out.println(ex.getMessage());
        }

        currentVer = verJsonParser.getVersion();

        httpversion = new HttpVersion(configJsonParser.getUrl().toString(),configJsonParser.getServerName().toString(),configJsonParser.getPhpFile().toString());
        serverVer = httpversion.sendGet();
        System.out.println(currentVer);
        System.out.println(serverVer);
        // Only the local version is stripped of quotes; the server reply is compared as returned.
        currentVer = currentVer.replace("\"","");

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        double width = screenSize.getWidth();
        double height = screenSize.getHeight();
        // Defaults to YES, so a screen of exactly 1280 x 720 goes straight to the version check
        // without a dialog.
        int select = JOptionPane.YES_OPTION;

        // Ask before launching when the screen is not 1280 x 720
        if (width != 1280 || height != 720){
        select = JOptionPane.showOptionDialog(null,"Recommended Screen Resolution : 1280 x 720\n" +
                "Please kindly change your screen resolution \n" +
                "to 1280 x 720 for better quality and gaming experience \n\n" +
                "                                Use current?",
                "Recommended Screen Resolution", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, null, null);
                }

        System.out.println(select);

        // Choosing No, or closing the dialog, ends main without checking or launching.
        if (select == JOptionPane.YES_OPTION){
            runChecker();

        }


	}

    public static void runGame(){

        try{

            // The command is the relative name core.exe. The process is not waited on and its
            // output is not read.
            ProcessBuilder p = new ProcessBuilder("core.exe");
            p.start();

        }catch(Exception ex){
            System.out.print(ex.getStackTrace());
            System.out.println(ex.getMessage());

        }

    }

    public static void runChecker() throws Exception{



        System.out.println(serverVer);
        System.out.println(currentVer);


        // currentVer must be non-null here, since equals is called before the null checks.
        if (currentVer.equals(serverVer) && currentVer != null && serverVer != null){
            System.out.println("pre-run");
            runGame();
            System.out.println("post-run");

        }

        else {
            System.out.println("version wrong");

              // Queues the update UI onto the event dispatch thread instead of building it on the
              // calling thread.
              SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            ProgressBar.createAndShowGUI();
                        }
                    });


        }

    }


    static void downloadUpdate() throws Exception{

        File dstFile = null;
        // Takes the text before the last slash, e.g. "./core.exe" gives "."; the next step appends
        // a separator, giving "./" or ".\".
        String dstFolder = LOCAL_FILE.substring(0, LOCAL_FILE.lastIndexOf("/"));

        if (!dstFolder.endsWith(File.separator) && !dstFolder.endsWith("/")) {
            dstFolder = dstFolder + File.separator;
        }

        dstFile = new File(LOCAL_FILE);

        // Folders are created only when core.exe is missing; an existing file is overwritten by
        // the copy below.
        if (!dstFile.exists()) {
            new File(dstFolder).mkdirs();
        }

        try {
            URL url = new URL(URL_LOCATION);
            FileUtils.copyURLToFile(url, dstFile);
        } catch (Exception e) {
            System.err.println(e);
            // Rethrowing lets the worker's doInBackground end with the failure and skips recording
            // the new version.
            throw e;
        }

        // Saves the server version locally only after a successful copy, so the next run's
        // comparison sees matching versions.
        JsonParser.WriteJson(serverVer);

    }

}
