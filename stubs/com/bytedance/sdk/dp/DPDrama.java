// Stand-in for the bytedance drama content SDK's drama.
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public int index, total, status;
    public String title, coverImage, type, desc, scriptName, scriptAuthor;

    public DPDrama id(long v) { id = v; return this; }

    public DPDrama index(int v) { index = v; return this; }

    public DPDrama total(int v) { total = v; return this; }

    public DPDrama status(int v) { status = v; return this; }

    public DPDrama title(String v) { title = v; return this; }

    public DPDrama coverImage(String v) { coverImage = v; return this; }

    public DPDrama type(String v) { type = v; return this; }

    public DPDrama desc(String v) { desc = v; return this; }

    public DPDrama scriptName(String v) { scriptName = v; return this; }

    public DPDrama scriptAuthor(String v) { scriptAuthor = v; return this; }
}
