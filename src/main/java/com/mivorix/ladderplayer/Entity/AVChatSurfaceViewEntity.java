/*
 * Pairs one AVChat video renderer with the id, name, account, image and flags that belong with it.
 * Every member is a plain getter or setter with no checks, so each value stays whatever the caller
 * last set. String fields start null and all four flags start false.
 */
package com.mivorix.ladderplayer.Entity;

import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

public class AVChatSurfaceViewEntity {
    private String id;
    /**
     * A strong reference to the renderer, so the renderer stays reachable for as long as this
     * entity is held, for example in a list.
     */
    private AVChatSurfaceViewRenderer avChatSurfaceViewRenderer;
    private String name;
    private String account;
    private boolean remote;
    /**
     * Explicitly false, which is the same default a boolean field would get anyway; it changes
     * only through setSelected.
     */
    private boolean selected = false;
    private boolean openSound;
    private boolean PopUpOnline;
    private String userImage;

    public String getAccount() {
        return account;
    }

    public AVChatSurfaceViewRenderer getAvChatSurfaceViewRenderer() {
        return avChatSurfaceViewRenderer;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserImage() {
        return userImage;
    }

    public boolean isOpenSound() {
        return openSound;
    }

    public boolean isPopUpOnline() {
        return PopUpOnline;
    }

    public boolean isRemote() {
        return remote;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAvChatSurfaceViewRenderer(AVChatSurfaceViewRenderer avChatSurfaceViewRenderer) {
        this.avChatSurfaceViewRenderer = avChatSurfaceViewRenderer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenSound(boolean openSound) {
        this.openSound = openSound;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the plain
     * assignment reaches the field without a this prefix.
     */
    public void setPopUpOnline(boolean popUpOnline) {
        PopUpOnline = popUpOnline;
    }

    public void setRemote(boolean remote) {
        this.remote = remote;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    @Override
    public String toString() {
        return "AVChatSurfaceViewEntity{" +
                "id='" + id + '\'' +
                ", avChatSurfaceViewRenderer=" + avChatSurfaceViewRenderer +
                ", name='" + name + '\'' +
                ", account='" + account + '\'' +
                ", remote=" + remote +
                ", selected=" + selected +
                ", openSound=" + openSound +
                ", openSound=" + PopUpOnline +
                ", userImage='" + userImage + '\'' +
                '}';
    }
}
