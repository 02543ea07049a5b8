/*
 * Plain holder pairing a group title with its item count.
 */
package com.Caldarel.ikaplayer;

public class CategoryWithCount {
    public String groupTitle;
    public int itemCount;
}
