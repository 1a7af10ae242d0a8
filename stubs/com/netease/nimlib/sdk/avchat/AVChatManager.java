// Stand-in for the NetEase IM SDK's AVChatManager (not served by any registry): only the members this app calls.
// Rooms live in this process: joining and leaving reach the AVChatStateObservers, control commands reach the
// control observers. Each state observer belongs to the account logged in when it registered: the joiner's observers
// hear of the members already there, theirs hear of the joiner. There is no camera, microphone or video engine, so
// media settings have no effect.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();
    private final Map<String, Set<String>> rooms = new HashMap<>();
    private final Map<String, Long> chatIds = new HashMap<>();
    private final List<AVChatStateObserver> stateObservers = new ArrayList<>();
    private final Map<AVChatStateObserver, String> owners = new HashMap<>();
    private final List<Observer<AVChatControlEvent>> controlObservers = new ArrayList<>();
    private final Set<String> mutedAudio = new HashSet<>();
    private boolean allAudioMuted;
    private long nextChatId = 1;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        stateObservers.remove(observer);
        owners.remove(observer);
        if (register) {
            stateObservers.add(observer);
            owners.put(observer, NIMClient.getCurrentAccount());
        }
    }

    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
        controlObservers.remove(observer);
        if (register) {
            controlObservers.add(observer);
        }
    }

    /** Fails with 408 when no account is logged in. */
    public void joinRoom2(String roomName, AVChatType type, AVChatCallback<AVChatData> callback) {
        String me = NIMClient.getCurrentAccount();
        post(() -> {
            if (me == null) {
                callback.onFailed(408);
                return;
            }
            Set<String> members = rooms.computeIfAbsent(roomName, k -> new LinkedHashSet<>());
            long chatId = chatIds.computeIfAbsent(roomName, k -> nextChatId++);
            members.add(me);
            callback.onSuccess(new AVChatData(chatId));
            for (AVChatStateObserver o : new ArrayList<>(stateObservers)) {
                String owner = owners.get(o);
                if (owner == null || owner.equals(me)) {
                    o.onJoinedChannel(200, null, null, 0);
                    for (String member : members) {
                        if (!member.equals(me)) {
                            o.onUserJoined(member);
                        }
                    }
                } else if (members.contains(owner)) {
                    o.onUserJoined(me);
                }
            }
        });
    }

    public void leaveRoom2(String roomName, AVChatCallback<Void> callback) {
        String me = NIMClient.getCurrentAccount();
        post(() -> {
            Set<String> members = rooms.get(roomName);
            if (members == null || !members.remove(me)) {
                callback.onFailed(404);
                return;
            }
            if (members.isEmpty()) {
                rooms.remove(roomName);
                chatIds.remove(roomName);
            }
            callback.onSuccess(null);
            // Unlike the SDK, where a member's leaving reaches the others through onUserLeave and
            // onLeaveChannel goes only to the leaver, this stub calls onLeaveChannel on every
            // registered state observer, whichever account owns it, and never calls onUserLeave.
            for (AVChatStateObserver o : new ArrayList<>(stateObservers)) {
                o.onLeaveChannel();
            }
        });
    }

    public void sendControlCommand(long chatId, byte command, AVChatCallback<Void> callback) {
        post(() -> {
            if (!chatIds.containsValue(chatId)) {
                callback.onFailed(404);
                return;
            }
            // Every control observer gets the command, the sender's own included, while the SDK
            // delivers a control command to the other members of the call.
            for (Observer<AVChatControlEvent> o : new ArrayList<>(controlObservers)) {
                o.onEvent(new AVChatControlEvent(command));
            }
            callback.onSuccess(null);
        });
    }

    public void muteRemoteAudio(String account, boolean mute) {
        if (mute) {
            mutedAudio.add(account);
        } else {
            mutedAudio.remove(account);
        }
    }

    public void muteAllRemoteAudio(boolean mute) {
        allAudioMuted = mute;
    }

    public boolean isRemoteAudioMuted(String account) {
        return allAudioMuted || mutedAudio.contains(account);
    }

    public void muteRemoteVideo(String account, boolean mute) {
    }

    public void setMicrophoneMute(boolean mute) {
    }

    public void enableAudienceRole(boolean enable) {
    }

    public void enableRtc() {
    }

    public void disableRtc() {
    }

    public void enableVideo() {
    }

    public void disableVideo() {
    }

    public void startVideoPreview() {
    }

    public void stopVideoPreview() {
    }

    public void stopPlayCapturedAudio() {
    }

    public void setChannelProfile(int profile) {
    }

    public void setVideoQualityStrategy(int strategy) {
    }

    public void setParameter(String key, Object value) {
    }

    public void setParameters(AVChatParameters parameters) {
    }

    public void setupVideoCapturer(AVChatCameraCapturer capturer) {
    }

    public boolean setupLocalVideoRender(AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        return true;
    }

    public boolean setupRemoteVideoRender(String account, AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        return true;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
