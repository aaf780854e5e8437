package com.samsung.nms;

import com.samsung.nms.util.LogUtil;

import java.util.Vector;

public class PublisherNames { 

    private static PublisherNames publisherNames = null;

    Vector publishers = null;

    private PublisherNames() {
        publishers = new Vector();
    }

    /**
     * Singleton for storing publisher names
     */
    public static synchronized PublisherNames getInstance() {
        // The check and the assignment sit inside a synchronized method, so concurrent first calls
        // still create only one instance.
        if (publisherNames == null) { publisherNames = new PublisherNames(); }
        return publisherNames;
    }

    /**
     * add publisher name
     * 
     * @param name
     *            publisher name
     */
    public void add(String name) {
        LogUtil.info("add PublisherName : " + name);
        publishers.add(name);

    }

    /**
     * remove publisher name
     * 
     * @param name
     *            publisher name
     */
    public void remove(String name) {
        LogUtil.info("remove PublisherName : " + name);
        // Removes only the first equal entry, so a name added twice needs two removes.
        publishers.remove(name);

    }

    /**
     * get the publisher names
     */
    public Vector getPublishers() {
        // Returns the stored Vector itself, so changes the caller makes alter this registry.
        return publishers;
    }

    public void clear() {
        LogUtil.info("clear PublisherName : ");
        publishers.clear();
    }

}
