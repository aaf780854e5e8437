/*
 * Declares no members, so implementing it only tags a class as this type.
 */
package com.samsung.nms.ui.common.tree.model;

public interface IServerNode {

}
