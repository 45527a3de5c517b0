// Stands in for OkGo 3.x com.lzy.okgo.model.Progress (not served): the transfer progress handed to upload/download callbacks.
package com.lzy.okgo.model;

/**
 * Empty here; OkGo's Progress carries sizes, fraction and speed.
 */
public class Progress {
}
