/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.samsung.nms.db.daemon.listener_daemon;

public class DbLnDProcess {
}
