// Stand-in for the BaiJiaYun live-core SDK's classroom (vendor-distributed, not served by the registry).
// A room with only the current user in it, on RxJava 1 subjects: the online list holds that user and
// the user count is 1, chat messages sent are delivered back on the receive stream, requestActiveUsers
// delivers the (empty, mutable) speaker list, and class start/end are reported when a teacher requests
// them. Nobody else is in the room, so no teacher answers a speak request, no roll call comes and no
// remote media, user-in/out, announcement or login-conflict event occurs.
package com.baijiahulian.livecore.context;

import com.baijiahulian.livecore.listener.OnPhoneRollCallListener;
import com.baijiahulian.livecore.listener.OnSpeakApplyCountDownListener;
import com.baijiahulian.livecore.models.imodels.IAnnouncementModel;
import com.baijiahulian.livecore.models.imodels.ILoginConflictModel;
import com.baijiahulian.livecore.models.imodels.IMediaControlModel;
import com.baijiahulian.livecore.models.imodels.IMediaModel;
import com.baijiahulian.livecore.models.imodels.IMessageModel;
import com.baijiahulian.livecore.models.imodels.IUserInModel;
import com.baijiahulian.livecore.models.imodels.IUserModel;
import com.baijiahulian.livecore.wrapper.LPPlayer;
import com.baijiahulian.livecore.wrapper.LPRecorder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class LiveRoom {
    private final IUserModel currentUser;
    private final ChatVM chatVM = new ChatVM();
    private final SpeakQueueVM speakQueueVM = new SpeakQueueVM();
    private final OnlineUserVM onlineUserVM;
    private final LPRecorder recorder = new LPRecorder();
    private final LPPlayer player = new LPPlayer();
    private final BehaviorSubject<Integer> userNumber = BehaviorSubject.create(1);
    private final PublishSubject<IUserInModel> userIn = PublishSubject.create();
    private final PublishSubject<String> userOut = PublishSubject.create();
    private final PublishSubject<IAnnouncementModel> announcement = PublishSubject.create();
    private final PublishSubject<Void> classStart = PublishSubject.create();
    private final PublishSubject<Void> classEnd = PublishSubject.create();
    private final PublishSubject<ILoginConflictModel> loginConflict = PublishSubject.create();
    private OnLiveRoomListener onLiveRoomListener;
    private OnPhoneRollCallListener onRollCallListener;
    private boolean quit;

    public LiveRoom(String userId, String name, LPConstants.LPUserType type, String avatar) {
        currentUser = new User(userId, name, type, avatar);
        onlineUserVM = new OnlineUserVM();
    }

    public IUserModel getCurrentUser() {
        return currentUser;
    }

    public boolean isLiveRoom() {
        return true;
    }

    public ChatVM getChatVM() {
        return chatVM;
    }

    public SpeakQueueVM getSpeakQueueVM() {
        return speakQueueVM;
    }

    public OnlineUserVM getOnlineUserVM() {
        return onlineUserVM;
    }

    public LPRecorder getRecorder() {
        return recorder;
    }

    public LPPlayer getPlayer() {
        return player;
    }

    public void setOnLiveRoomListener(OnLiveRoomListener listener) {
        onLiveRoomListener = listener;
    }

    public void setOnRollCallListener(OnPhoneRollCallListener listener) {
        onRollCallListener = listener;
    }

    public Observable<Integer> getObservableOfUserNumberChange() {
        return userNumber;
    }

    public Observable<IUserInModel> getObservableOfUserIn() {
        return userIn;
    }

    public Observable<String> getObservableOfUserOut() {
        return userOut;
    }

    public Observable<IAnnouncementModel> getObservableOfAnnouncementChange() {
        return announcement;
    }

    public Observable<Void> getObservableOfClassStart() {
        return classStart;
    }

    public Observable<Void> getObservableOfClassEnd() {
        return classEnd;
    }

    public Observable<ILoginConflictModel> getObservableOfLoginConflict() {
        return loginConflict;
    }

    /** Only a teacher can start or end the class. */
    public void requestClassStart() {
        if (currentUser.getType() == LPConstants.LPUserType.Teacher) {
            classStart.onNext(null);
        }
    }

    public void requestClassEnd() {
        if (currentUser.getType() == LPConstants.LPUserType.Teacher) {
            classEnd.onNext(null);
        }
    }

    public void quitRoom() {
        quit = true;
    }

    public class ChatVM {
        private final PublishSubject<IMessageModel> received = PublishSubject.create();

        public Observable<IMessageModel> getObservableOfReceiveMessage() {
            return received;
        }

        public void sendMessage(String content) {
            if (!quit) {
                received.onNext(new Message(currentUser, content));
            }
        }
    }

    public class SpeakQueueVM {
        private final PublishSubject<List<IMediaModel>> activeUsers = PublishSubject.create();
        private final PublishSubject<IMediaModel> mediaChange = PublishSubject.create();
        private final PublishSubject<IMediaModel> mediaNew = PublishSubject.create();
        private final PublishSubject<IMediaModel> mediaClose = PublishSubject.create();
        private final PublishSubject<IMediaControlModel> speakResponse = PublishSubject.create();
        private final PublishSubject<IMediaControlModel> mediaControl = PublishSubject.create();
        private OnSpeakApplyCountDownListener applyListener;

        public void requestActiveUsers() {
            activeUsers.onNext(new ArrayList<IMediaModel>());
        }

        /** Queues the request; no teacher is present to answer it. */
        public void requestSpeakApply(OnSpeakApplyCountDownListener listener) {
            applyListener = listener;
        }

        public void cancelSpeakApply() {
            applyListener = null;
        }

        public Observable<List<IMediaModel>> getObservableOfActiveUsers() {
            return activeUsers;
        }

        public Observable<IMediaModel> getObservableOfMediaChange() {
            return mediaChange;
        }

        public Observable<IMediaModel> getObservableOfMediaNew() {
            return mediaNew;
        }

        public Observable<IMediaModel> getObservableOfMediaClose() {
            return mediaClose;
        }

        public Observable<IMediaControlModel> getObservableOfSpeakResponse() {
            return speakResponse;
        }

        public Observable<IMediaControlModel> getObservableOfMediaControl() {
            return mediaControl;
        }
    }

    public class OnlineUserVM {
        private final BehaviorSubject<List<IUserModel>> onlineUsers =
                BehaviorSubject.create((List<IUserModel>) new ArrayList<>(Collections.singletonList(currentUser)));

        public Observable<List<IUserModel>> getObservableOfOnlineUser() {
            return onlineUsers;
        }
    }

    private static class User implements IUserModel {
        private final String userId;
        private final String name;
        private final LPConstants.LPUserType type;
        private final String avatar;

        User(String userId, String name, LPConstants.LPUserType type, String avatar) {
            this.userId = userId;
            this.name = name;
            this.type = type;
            this.avatar = avatar;
        }

        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public LPConstants.LPUserType getType() {
            return type;
        }
    }

    private static class Message implements IMessageModel {
        private final IUserModel from;
        private final String content;
        private final Date timestamp = new Date();

        Message(IUserModel from, String content) {
            this.from = from;
            this.content = content;
        }

        @Override
        public IUserModel getFrom() {
            return from;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public LPConstants.MessageType getMessageType() {
            return LPConstants.MessageType.Text;
        }

        @Override
        public Date getTimestamp() {
            return timestamp;
        }
    }
}
