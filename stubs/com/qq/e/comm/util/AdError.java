// Stand-in for the GDT ad SDK's error: a compile shell.
package com.qq.e.comm.util;

public class AdError {
}
