/*
 * Describes one category entry with a selected image id, an unselected image id, a name, a
 * NotificationChannelType and an unread counter, all readable and writable through getters and
 * setters.
 */
package com.enterprise.bizq.mvp.home.bean;

import com.enterprise.bizq.socket.NotificationChannelType;

public class CategoryBean {
    private int  imageSelect;
    private int  imageUnSelect;
    private String name;
    private int unread;
    private NotificationChannelType type;

    /**
     * The unread count always starts at 0, and the typeNotification argument is stored in the
     * field named type.
     */
    public CategoryBean(int imageSelect, int imageUnSelect, String name, NotificationChannelType typeNotification) {
        this.imageSelect = imageSelect;
        this.imageUnSelect = imageUnSelect;
        this.name = name;
        this.type = typeNotification;
        this.unread =0;
    }

    public int  getImageSelect() {
        return imageSelect;
    }

    public void setImageSelect(int  imageSelect) {
        this.imageSelect = imageSelect;
    }

    public int  getImageUnSelect() {
        return imageUnSelect;
    }

    public void setImageUnSelect(int  imageUnSelect) {
        this.imageUnSelect = imageUnSelect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUnread() {
        return unread;
    }

    /**
     * There is no range check, so a negative count is stored as given.
     */
    public void setUnread(int unread) {
        this.unread = unread;
    }

    public NotificationChannelType getType() {
        return type;
    }

    public void setType(NotificationChannelType type) {
        this.type = type;
    }
}
