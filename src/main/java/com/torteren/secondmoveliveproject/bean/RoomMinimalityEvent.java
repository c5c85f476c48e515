package com.torteren.secondmoveliveproject.bean;

/**
 * EventBus event posted by a live or voice room when it is minimised (closeRoomFloat true: show
 * the floating room view with the room cover) or torn down (closeRoomFloat false: remove it).
 * roomType 1 is a voice room and 2 a video room; anchor tells whether the user hosts it.
 */
public class RoomMinimalityEvent {
    private boolean closeRoomFloat;
    private int roomType;
    private boolean anchor;
    private String roomImageFM;

    public RoomMinimalityEvent(boolean closeRoomFloat, int roomType, boolean anchor, String roomImageFM) {
        this.closeRoomFloat = closeRoomFloat;
        this.roomType = roomType;
        this.anchor = anchor;
        this.roomImageFM = roomImageFM;
    }

    public boolean isCloseRoomFloat() {
        return closeRoomFloat;
    }

    public int getRoomType() {
        return roomType;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public String getRoomImageFM() {
        return roomImageFM;
    }
}
