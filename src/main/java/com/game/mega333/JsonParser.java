/*
 * Parses a JSON file into one shared object that the getters then read, and writes a version-only
 * object to assetDir.json. Each read replaces the held object, so the getters answer from the last
 * file read. Before any read, or for an absent key, they return null.
 */
package com.game.mega333;

import java.io.FileReader;
import java.io.FileWriter;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class JsonParser {

    private JSONObject json = new JSONObject();

    public void ReadJsonConfig(String file) throws Exception{
        try (FileReader reader = new FileReader(file)) {
            // A top-level array instead of an object makes this cast throw ClassCastException.
            json = (JSONObject) new JSONParser().parse(reader);
        }
    }

    public void ReadJsonVer(String file) throws Exception{
        ReadJsonConfig(file);
    }

    public Object getDlURL(){
        return json.get("dlURL");
    }

    public Object getUrl(){
        return json.get("url");
    }

    public Object getServerName(){
        return json.get("serverName");
    }

    public Object getPhpFile(){
        return json.get("phpFile");
    }

    public String getVersion(){
        // An unquoted number such as 1.1 parses as a Double, so this cast would throw.
        return (String) json.get("version");
    }

    @SuppressWarnings("unchecked")
    public static void WriteJson(String version) throws Exception{
        JSONObject ver = new JSONObject();
        ver.put("version", version);
        // Replaces the whole file, so it ends up holding only the version key.
        try (FileWriter writer = new FileWriter("assetDir.json")) {
            writer.write(ver.toJSONString());
        }
    }

}
