/*
 * RecyclerView adapter that shows one video tile per IMediaModel. Each holder creates its own
 * ViESurfaceViewRenderer and puts it at index 0 of ll_remote_play. onBindViewHolder asks the live
 * room player, reached through the router listener, to play that user's video into the renderer.
 * The close button swaps the tile between the renderer and an avatar image loaded by Glide.
 * setDataList and setRouterListener must be called before the list lays out, because both are read
 * without null checks. setGlCamera and setZiDingYi(true) must come before holders are created for
 * the camera view to be added. The flags are adapter-wide, so every tile shares them.
 */
package mireto.chiyu.baijiayun.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baijia.baijiashilian.liveplayer.CameraGLSurfaceView;
import com.baijia.baijiashilian.liveplayer.ViESurfaceViewRenderer;
import com.baijiahulian.livecore.models.imodels.IMediaModel;
import com.baijiahulian.livecore.ppt.LPPPTFragment;
import com.bumptech.glide.Glide;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.baijiayun.BaiJiaYunLiveActivity;
import mireto.chiyu.baijiayun.multi.MultiVideoRouterListener;

public class RemoteVideoAdapter extends RecyclerView.Adapter<RemoteVideoAdapter.RemoteViewHolder> {
    private Context context;
    /**
     * Kept by reference; the adapter neither copies nor watches it, so callers must send notify
     * calls after changing it.
     */
    private List<IMediaModel> dataList;
    // 一些关于多视频窗口的点击事件之类的路由
    private MultiVideoRouterListener routerListener;
    /**
     * Added to ll_oneself by holders created while isboolean is true; Android gives a view only
     * one parent, so only one holder can take it.
     */
    private CameraGLSurfaceView glCamera;
    private BaiJiaYunLiveActivity baiJiaYunLiveActivity;
    /**
     * Set by setZiDingYi and cleared by the first bind of position 0, so the own-camera container
     * shows on that bind only.
     */
    private boolean isboolean;
    /**
     * One toggle for all tiles: true means the next close tap shows an avatar, false means it
     * restores the video.
     */
    private boolean isOwnBoolean = true;
    private boolean isBBBoolean = false;
    private LPPPTFragment lppptFragment;
    public RemoteVideoAdapter(Context context, BaiJiaYunLiveActivity baiJiaYunLiveActivity) {
        Log.e("TAG", "这里走没有");
        this.context = context;
        this.baiJiaYunLiveActivity = baiJiaYunLiveActivity;
    }
    @NonNull
    @Override
    public RemoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_remote_video, parent, false);
        Log.e("TAG", "onCreateViewHolder++++onCreateViewHolder");
        return new RemoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RemoteViewHolder holder, final int position) {
        Log.e("TAG", "这个是viewHolder的==" + dataList.size());
        final IMediaModel mediaModel = dataList.get(position);
        // 在该条目自己的视频渲染视图上播放该用户的视频
        int where = 0;
        // The close button below may swap child 0 for an avatar ImageView, so play into the
        // holder's own renderer.
        getRouterListener().getLiveRoom().getPlayer().playVideo(mediaModel.getUser().getUserId(), holder.videoView);
        Log.e("TAG", "isboolean==" + isboolean + "=isOwnBoolean=" + isOwnBoolean);
        // Example: after setZiDingYi(true), binding position 0 shows ll_oneself and clears the
        // flag; any later bind, including position 0 after scrolling, hides it.
        if (isboolean) {
            if (position == 0) {
                holder.ll_oneself.setVisibility(View.VISIBLE);
                View childAt = holder.ll_oneself.getChildAt(1);
                isboolean = false;
            } else {
                holder.ll_oneself.setVisibility(View.GONE);
            }
        } else {
            holder.ll_oneself.setVisibility(View.GONE);
        }
        holder.ll_remote_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.ll_framelyaout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "李华这个是要把ppt转换成视频内容");
            }
        });

        holder.iv_remote_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this holder was last bound, not the holder's
                // current adapter position.
                Log.e("TAG", "你要关闭视频=" + position + "==" + dataList.get(position).getUser().getAvatar());

                if (isOwnBoolean) {
                    if (position==0){
                        ImageView imageView = new ImageView(context);
                        Glide.with(context).load(dataList.get(position).getUser().getAvatar()).into(imageView);
                        // Removing and inserting at index 0 puts the avatar in the slot where the
                        // holder constructor placed the renderer.
                        holder.ll_remote_play.removeViewAt(0);
                        holder.ll_remote_play.addView(imageView, 0);
                    }else {
                        ImageView imageView = new ImageView(context);
                        Glide.with(context).load(dataList.get(position).getUser().getAvatar()).into(imageView);
                        holder.ll_remote_play.removeViewAt(0);
                        holder.ll_remote_play.addView(imageView, 0);
                    }
                    isOwnBoolean = false;
                } else {
                    // Puts the holder's own renderer back at index 0, the same slot the avatar
                    // took.
                    isOwnBoolean = true;
                    holder.ll_remote_play.removeViewAt(0);
                    holder.ll_remote_play.addView(holder.videoView, 0);
                }
                notifyItemChanged(dataList.size());
            }
        });
    }

    public void setDataListBoolean(boolean isBoolean) {
        this.isBBBoolean = isBoolean;

    }

    @Override
    public int getItemCount() {
        // No null check: setDataList must run before RecyclerView asks for the count.
        return getDataList().size();
    }

    public List<IMediaModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<IMediaModel> imediaModels) {
        Log.e("TAG", "这个是dataList=" + imediaModels.size());
        this.dataList = imediaModels;

    }

    public MultiVideoRouterListener getRouterListener() {
        return routerListener;
    }

    public void setRouterListener(MultiVideoRouterListener routerListener) {
        Log.e("TAG", "setRouterListener=" + routerListener);
        this.routerListener = routerListener;
    }

    /**
     * Along with setting isbooleans, this decides whether holders created from now on add
     * glCamera, and whether the next bind of position 0 shows ll_oneself.
     */
    public void setZiDingYi(boolean isOwnBoolean) {
        Log.e("TAG", "这个自定义的走没有" + isOwnBoolean);
        this.isboolean = isOwnBoolean;
        isBBBoolean = true;
    }

    /**
     * An inner, non-static class, so its constructor reads the adapter's current isboolean,
     * glCamera and context.
     */
    class RemoteViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout ll_remote_play;
        LinearLayout layout_frament;
        LinearLayout ll_oneself;
        ImageView iv_remote_close;
        View videoView;
        FrameLayout ll_framelyaout;

        public RemoteViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_remote_play = (RelativeLayout) itemView.findViewById(R.id.ll_remote_play);
            ll_oneself = (LinearLayout) itemView.findViewById(R.id.ll_oneself);
            layout_frament = (LinearLayout) itemView.findViewById(R.id.layout_frament);
            iv_remote_close = (ImageView) itemView.findViewById(R.id.iv_remote_close);
            ll_framelyaout = (FrameLayout) itemView.findViewById(R.id.ll_framelyaout);
            // Checked only when the holder is created; holders made after the flag is cleared
            // never get the camera view.
            if (isboolean) {
                ll_oneself.addView(glCamera);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoView = ViESurfaceViewRenderer.CreateRenderer(context, true);
            ((SurfaceView)videoView).setZOrderMediaOverlay(false);
            videoView.setLayoutParams(layoutParams);
            // Each holder owns one renderer for its lifetime; onBindViewHolder plays into it, and
            // the close handler swaps it in and out of index 0.
            ll_remote_play.addView(videoView, 0);
        }
    }

    public void setGlCamera(CameraGLSurfaceView glCamera) {
        Log.e("TAG", "=glCamera=" + glCamera);
        this.glCamera = glCamera;
    }

    VideoFullScreenListener videoFullScreenListener ;

    public void setVideoFullScreen(VideoFullScreenListener videoFullScreen) {

        this.videoFullScreenListener = videoFullScreen;
    }

    public interface VideoFullScreenListener {

         void VideoFullScreenL(String userIds,int position);
    }
}
