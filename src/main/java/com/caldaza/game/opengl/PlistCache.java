package com.caldaza.game.opengl;

import com.caldaza.game.setup.DisplaySetup;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The sprites of the atlases read so far, by key. An atlas is the cocos-style XML plist at
 * AtlasNames.pathFor(atlas, 0) + ".plist": "frames" maps each key to a dict with "frame"
 * {{x,y},{w,h}} and optionally "offset" {x,y} and "sourceSize" {w,h}; "metadata" names the page
 * image ("textureFileName", beside the plist) and its "size" {w,h}. Sizes are design units.
 */
public final class PlistCache {
    public static final PlistCache instance = new PlistCache();
    private final Map<String, PlistEntry> entries = new HashMap<String, PlistEntry>();
    private final Set<Integer> atlases = new HashSet<Integer>();

    private PlistCache() {
    }

    public PlistEntry get(String key) {
        return entries.get(key);
    }

    /** Reads the atlas once; later calls for the same atlas do nothing. */
    public void load(int atlasIndex) {
        if (atlases.contains(atlasIndex)) {
            return;
        }
        String path = AtlasNames.pathFor(atlasIndex, 0);
        try {
            InputStream stream = DisplaySetup.getAssets().open(path + ".plist");
            Element root = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(stream).getDocumentElement();
            stream.close();
            Map<String, Element> plist = dict(firstElement(root));
            Map<String, Element> metadata = dict(plist.get("metadata"));
            int[] size = numbers(metadata.get("size"));
            String page = path.substring(0, path.lastIndexOf('/') + 1)
                    + metadata.get("textureFileName").getTextContent();
            TextureFrame frame = new TextureFrame(atlasIndex, 0, page, size[0], size[1]);
            Map<String, Element> frames = dict(plist.get("frames"));
            for (Map.Entry<String, Element> each : frames.entrySet()) {
                Map<String, Element> values = dict(each.getValue());
                PlistEntry entry = new PlistEntry();
                entry.frame = frame;
                int[] rect = numbers(values.get("frame"));
                entry.offsetX = rect[0];
                entry.offsetY = rect[1];
                entry.width = rect[2];
                entry.height = rect[3];
                int[] offset = values.containsKey("offset") ? numbers(values.get("offset")) : new int[2];
                entry.x = offset[0];
                entry.y = offset[1];
                int[] source = values.containsKey("sourceSize") ? numbers(values.get("sourceSize"))
                        : new int[] { entry.width, entry.height };
                entry.originalWidth = source[0];
                entry.originalHeight = source[1];
                entries.put(each.getKey(), entry);
            }
            atlases.add(atlasIndex);
        } catch (Exception e) {
            throw new Error("Atlas load failed " + path, e);
        }
    }

    /** A plist dict: each key element followed by its value element. */
    private static Map<String, Element> dict(Element dict) {
        Map<String, Element> map = new HashMap<String, Element>();
        for (Element key = firstElement(dict); key != null; key = nextElement(key)) {
            Element value = nextElement(key);
            map.put(key.getTextContent(), value);
            key = value;
        }
        return map;
    }

    /** The integers of a string such as "{{0,0},{120,60}}". */
    private static int[] numbers(Element string) {
        String[] parts = string.getTextContent().replaceAll("[{}\\s]", "").split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Math.round(Float.parseFloat(parts[i]));
        }
        return values;
    }

    private static Element firstElement(Node parent) {
        Node node = parent.getFirstChild();
        while (node != null && !(node instanceof Element)) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    private static Element nextElement(Node node) {
        node = node.getNextSibling();
        while (node != null && !(node instanceof Element)) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }
}
