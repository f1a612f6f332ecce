/*
 * Drives video effect editing and export between the view and an IVideoEditModel. When
 * AbsCameraEventReportService is available, it reports user actions to it as operation maps.
 * Selecting an effect either plays the original, reuses an effect video already saved, or edits a
 * new one into the video cache. editVideo goes straight to the model's edit if the current model
 * file exists; otherwise it first fetches and possibly downloads a model through
 * ModelFetchCallback. The current effect type, playing path, audio settings and model details all
 * live in the model, and selectVideoEffect does nothing until the model has a path for the
 * no-effect type.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.camera.panelimpl.videoedit.utils.DownloadVideoUtil;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.smart.ipc.panel.api.base.basemvp.BasePresenter;
import com.calverex.smart.ipc.panel.api.base.basemvp.livedata.LiveDataObserver;
import com.calverex.smart.ipc.panel.api.videoedit.IVideoEditModel;
import com.calverex.smart.ipc.panel.api.videoedit.IVideoEditPresenter;
import com.calverex.smart.ipc.panel.api.videoedit.IVideoEditView;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEditOperationCallback;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEditProgressCallback;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEffectType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class VideoEditPresenter extends BasePresenter<IVideoEditModel,IVideoEditView> implements IVideoEditPresenter
{
	private static final String LOG_TAG="[VideoEdit]VideoEditPresenter";
	
	@Override
	public IVideoEditModel getModel()
	{
		// Creates a new VideoEditModelImpl on every call.
		return new VideoEditModelImpl();
	}
	
	@Override
	public void onCreate()
	{
		
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onObserverChanged(String key, Object value, LiveDataObserver observer)
	{
		
	}
	
	@Override
	public void cancelEditVideo()
	{
		// The model's edit is cancelled first; then the selection falls back to the no-effect
		// video, and the view gets that path without it being checked for emptiness.
		mIModel.cancelEditVideo();
		
		//取消后默认选择原视频
		VideoEffectType videoEffectType=VideoEffectType.VIDEO_EFFECT_TYPE_NONE;
		
		mIModel.setCurrentVideoEffectType(videoEffectType);
		
		String currentPlayingVideoPath=mIModel.getVideoFilePathByType(videoEffectType);
		mIModel.setCurrentPlayingVideoPath(currentPlayingVideoPath);
		
		mIView.onViewCancelVideoEffect(currentPlayingVideoPath,videoEffectType);
	}
	
	@Override
	public void closeOverlayAudio()
	{
		// Only reports the deselect event; this method does not change the model's overlay audio
		// state.
		AbsCameraEventReportService iCameraEventReport=(AbsCameraEventReportService)ServiceManager.getInstance().getService(AbsCameraEventReportService.class.getName());
		if(iCameraEventReport!=null)
		{
			Map<String,Object> params=new HashMap<>();
			
			params.put("operation","music_disSelect");
			
			iCameraEventReport.sendWonderfulTimeEvent(params);
		}
	}
	
	@Override
	public void createCacheDir(Context context)
	{
		mIModel.createCacheDir(context);
	}
	
	@Override
	public void downloadOverlayAudio(Context context,String fileUrl, String cachePath, VideoEditOperationCallback callback)
	{
		mIModel.downloadFile(context,fileUrl,cachePath,callback);
	}
	
	@Override
	public void downloadVideo(Context context,String destPath,String newVideoName)
	{
		// Makes sure the export directory exists before the edit writes into it.
		File file=new File(destPath);
		if(!file.exists())
		{
			file.mkdirs();
		}
		
		//将当前播放的视频导出至destPath
		VideoEffectType type=mIModel.getCurrentVideoEffectType();
		String srcPath=mIModel.getCurrentPlayingVideoPath();
		// The export runs inside the function given to DownloadVideoUtil, and both edit outcomes
		// call cacheCallback.onCacheReady, so the utility is signalled on success and on failure
		// alike.
		DownloadVideoUtil.INSTANCE.downloadVideo(context,newVideoName,destPath,new Function1<DownloadVideoUtil.CacheCallback,Unit>()
		{
			@Override
			public Unit invoke(DownloadVideoUtil.CacheCallback cacheCallback)
			{
				mIView.onViewShowDownloadDialog();
				
				AppLogger.e(LOG_TAG,"downloadVideo, onVideoEffectType, type,"+type+", srcPath,"+srcPath);
				
				// The output path joins destPath and the name with no separator, so destPath must
				// end with one: "/dl/" and "a.mp4" give "/dl/a.mp4". The currently playing video
				// is edited again with the no-effect type and enableKeepAudio false.
				editVideo(context,false,srcPath,destPath+newVideoName,VideoEffectType.VIDEO_EFFECT_TYPE_NONE,new VideoEditOperationCallback()
				{
					@Override
					public void onSuccess(Object data)
					{
						AbsCameraEventReportService iCameraEventReport=(AbsCameraEventReportService)ServiceManager.getInstance().getService(AbsCameraEventReportService.class.getName());
						if(iCameraEventReport!=null)
						{
							Map<String,Object> params=new HashMap<>();
							
							params.put("operation","video_export");
							// These model values are read when the export succeeds, not when it
							// was requested.
							params.put("model_name",mIModel.getCurrentModelName());
							params.put("model_detect_type",mIModel.getCurrentVideoEffectType().getValue());
							params.put("model_path",mIModel.getCurrentModelDownloadUrl());
							
							// The music name is the overlay file's base name only when overlay
							// audio is enabled, e.g. "/c/a/song.mp3" gives "song.mp3". When overlay
							// audio is disabled it is "". When enabled with an empty path, the raw
							// getter value is sent.
							String audioPath=mIModel.getOverlayAudioFilePath();
							if(mIModel.isEnableOverlayAudio())
							{
								if(!TextUtils.isEmpty(mIModel.getOverlayAudioFilePath()))
								{
									audioPath=new File(mIModel.getOverlayAudioFilePath()).getName();
								}
							}
							else
							{
								audioPath="";
							}
							params.put("music_name",audioPath);
							params.put("src_volume",mIModel.getOriginAudioVolume());
							// Both mute flags are the opposite of the model's enable states.
							params.put("src_mute",!mIModel.isEnableOriginAudio());
							params.put("music_mute",!mIModel.isEnableOverlayAudio());
							
							iCameraEventReport.sendWonderfulTimeEvent(params);
						}
						
						mIView.onViewHideDownloadDialog();
						mIView.onViewDownloadSuccess();
						
						// The logged path is the source video, not the exported file.
						AppLogger.e(LOG_TAG,"downloadVideo, editVideo success, path="+srcPath);
						cacheCallback.onCacheReady();
					}
					
					@Override
					public void onFailure(String errorCode,String errorMsg,Object data)
					{
						mIView.onViewHideDownloadDialog();
						mIView.onViewDownloadFail();
						
						AppLogger.e(LOG_TAG,"downloadVideo, editVideo fail, errorCode="+errorCode+",errorMsg="+errorMsg);
						cacheCallback.onCacheReady();
					}
				},new VideoEditProgressCallback()
				{
					@Override
					public void onProgress(float progress)
					{
						mIView.onViewDownloadProgress(progress);
					}
				});
				
				return null;
			}
		},null);
	}
	
	@Override
	public void editVideo(Context context,boolean enableKeepAudio,String srcPath,String destPath,VideoEffectType type,VideoEditOperationCallback callback,VideoEditProgressCallback progressCallback)
	{
		//获取模型文件在本地保存的地址
		File modelFile=null;
		// An empty current model path counts as missing, just like a path whose file no longer
		// exists; both cases go to fetchModel.
		if(!TextUtils.isEmpty(mIModel.getCurrentModelPath()))
		{
			modelFile=new File(mIModel.getCurrentModelPath());
		}
		if(modelFile!=null&&modelFile.exists())//模型文件已存在
		{
			AppLogger.e(LOG_TAG,"model file exist");
			
			mIModel.editVideo(context,enableKeepAudio,srcPath,destPath,type,callback,progressCallback);
		}
		else//模型文件不存在，先获取模型，再剪辑视频
		{
			// All edit arguments travel inside ModelFetchCallback, which finishes the edit after
			// the fetch and any download.
			mIModel.fetchModel(new ModelFetchCallback(this,callback,context,enableKeepAudio,srcPath,destPath,type,progressCallback));
		}
	}
	
	@Override
	public void enableOriginAudio(boolean enable)
	{
		mIModel.enableOriginAudio(enable);
		
		// The view shows the stored volume when audio is enabled and 0 when it is disabled; this
		// method never writes the stored volume, so re-enabling shows the earlier value.
		if(enable)
		{
			float volume=mIModel.getOriginAudioVolume();
			mIView.onViewSetOriginAudioVolume(volume);
		}
		else
		{
			mIView.onViewSetOriginAudioVolume(0);
		}
		
		AbsCameraEventReportService iCameraEventReport=(AbsCameraEventReportService)ServiceManager.getInstance().getService(AbsCameraEventReportService.class.getName());
		if(iCameraEventReport!=null)
		{
			Map<String,Object> params=new HashMap<>();
			
			params.put("operation",enable?"src_open":"src_close");
			
			iCameraEventReport.sendWonderfulTimeEvent(params);
		}
	}
	
	@Override
	public void enableOverlayAudio(boolean enable)
	{
		mIModel.enableOverlayAudio(enable);
		// The view is told the enable state before the volume, which is shown as 0 while disabled.
		mIView.onViewEnableOverlayAudio(enable);
		
		if(enable)
		{
			float volume=mIModel.getOverlayAudioVolume();
			mIView.onViewSetOverlayAudioVolume(volume);
		}
		else
		{
			mIView.onViewSetOverlayAudioVolume(0);
		}
		
		AbsCameraEventReportService iCameraEventReport=(AbsCameraEventReportService)ServiceManager.getInstance().getService(AbsCameraEventReportService.class.getName());
		if(iCameraEventReport!=null)
		{
			Map<String,Object> params=new HashMap<>();
			
			params.put("operation",enable?"music_open":"music_close");
			
			iCameraEventReport.sendWonderfulTimeEvent(params);
		}
	}
	
	@Override
	public void fetchOverlayAudioList()
	{
		mIModel.fetchOverlayAudioList(new VideoEditOperationCallback()
		{
			@Override
			public void onSuccess(Object data)
			{
				// A null result becomes an empty list, so on success the view always receives a
				// list.
				ArrayList dataList=new ArrayList<>();
				if(data!=null)
				{
					dataList=(ArrayList)data;
				}
				mIView.onViewFetchOverlayAudioList(dataList);
			}
			
			@Override
			public void onFailure(String errorCode,String errorMsg,Object data)
			{
				mIView.onViewFetchOverlayAudioListFail();
			}
		});
	}
	
	@Override
	public String getHomeId()
	{
		return mIModel.getHomeId();
	}
	
	@Override
	public float getOriginAudioVolume()
	{
		return mIModel.getOriginAudioVolume();
	}
	
	@Override
	public String getOverlayAudioCache()
	{
		return mIModel.getOverlayAudioCache();
	}
	
	@Override
	public float getOverlayAudioVolume()
	{
		return mIModel.getOverlayAudioVolume();
	}
	
	@Override
	public long getStockId()
	{
		return mIModel.getStockId();
	}
	
	@Override
	public String getVideoCache()
	{
		return mIModel.getVideoCache();
	}
	
	@Override
	public boolean hasOriginAudio()
	{
		return mIModel.hasOriginAudio();
	}
	
	@Override
	public boolean isEnableOriginAudio()
	{
		return mIModel.isEnableOriginAudio();
	}
	
	@Override
	public boolean isEnableOverlayAudio()
	{
		return mIModel.isEnableOverlayAudio();
	}
	
	@Override
	public void pauseVideo()
	{
		
	}
	
	@Override
	public void removeVideoEffect()
	{
		String currentPlayingVideoPath=mIModel.getCurrentPlayingVideoPath();
		// With no current playing path this only logs and leaves the effect type unchanged, unlike
		// cancelEditVideo, which resets it without this check.
		if(TextUtils.isEmpty(currentPlayingVideoPath))
		{
			AppLogger.warn(LOG_TAG,"removeVideoEffect, currentPlayingVideoPath is empty");
			return;
		}
		
		//恢复为原视频
		VideoEffectType videoEffectType=VideoEffectType.VIDEO_EFFECT_TYPE_NONE;
		mIModel.setCurrentVideoEffectType(videoEffectType);
		
		String currentPath=mIModel.getVideoFilePathByType(videoEffectType);
		mIModel.setCurrentPlayingVideoPath(currentPath);
		
		mIView.onViewRemoveVideoEffect(currentPath);
	}
	
	@Override
	public void selectVideoEffect(Context context,VideoEffectType type)
	{
		//选择原视频时直接播放原视频；已剪辑过该特效时播放已有视频；否则先剪辑再播放
		VideoEffectType videoEffectType=VideoEffectType.VIDEO_EFFECT_TYPE_NONE;
		// The no-effect video is the source for every effect; if its path is empty the method
		// returns without calling the view.
		String srcPath=mIModel.getVideoFilePathByType(videoEffectType);
		
		AppLogger.e(LOG_TAG,"selectVideoEffect,type="+type+",srcPath="+srcPath);
		
		if(!TextUtils.isEmpty(srcPath))
		{
			//选择原视频类型，播放原视频
			if(type==videoEffectType)
			{
				mIModel.setCurrentVideoEffectType(videoEffectType);
				mIModel.setCurrentPlayingVideoPath(srcPath);
				
				mIView.onViewStartPlayEffectVideo(srcPath);
				
				//上报事件
				reportSelectEvent();
			}
			else//AI影像类型
			{
				String destPath=mIModel.getVideoFilePathByType(type);
				// A saved path is reused only if its file still exists; otherwise the effect is
				// edited again into the cache.
				if(!TextUtils.isEmpty(destPath)&&new File(destPath).exists())//已保存该类型视频
				{
					mIModel.setCurrentVideoEffectType(type);
					mIModel.setCurrentPlayingVideoPath(destPath);
					
					AppLogger.e(LOG_TAG,"selectVideoEffect has exist video, path="+destPath);
					
					mIView.onViewStartPlayEffectVideo(destPath);
					
					//上报事件
					reportSelectEvent();
				}
				else//未剪辑或者剪辑失败
				{
					mIView.onViewShowConvertDialog();
					
					//剪辑临时目录
					destPath=getVideoCache()+"/"+"convert-"+type.name()+"-"+new File(srcPath).getName();
					
					editVideo(context,true,srcPath,destPath,type,new VideoEditOperationCallback()
					{
						@Override
						public void onSuccess(Object data)
						{
							mIView.onViewHideConvertDialog();
							
							// The success data is taken as the output path, so it must be a
							// String.
							String path=(String)data;
							
							mIModel.setCurrentVideoEffectType(type);
							mIModel.setCurrentPlayingVideoPath(path);
							
							AppLogger.e(LOG_TAG,"selectVideoEffect,editVideo success, path="+path);
							
							// Storing the path by type lets later selections of this type reuse it
							// through the existence check above.
							mIModel.putVideoFilePathByType(type,path);
							
							mIView.onViewStartPlayEffectVideo(path);
							
							//上报事件
							reportSelectEvent();
						}
						
						@Override
						public void onFailure(String errorCode,String errorMsg,Object data)
						{
							// On failure the current type and playing path keep their previous
							// values.
							mIView.onViewHideConvertDialog();
							mIView.onViewConvertFail();
							
							AppLogger.e(LOG_TAG,"selectVideoEffect, editVideo fail, errorCode="+errorCode+",errorMsg="+errorMsg);
							
						}
					},new VideoEditProgressCallback()
					{
						@Override
						public void onProgress(float progress)
						{
							mIView.onViewConvertProgress(progress);
						}
					});
				}
			}
		}
	}
	
	private void reportSelectEvent()
	{
		// For the no-effect type the model name and URL are sent as empty strings; the detect type
		// value is sent in every case.
		boolean isNone=VideoEffectType.VIDEO_EFFECT_TYPE_NONE==mIModel.getCurrentVideoEffectType();
		AbsCameraEventReportService iCameraEventReport=(AbsCameraEventReportService)ServiceManager.getInstance().getService(AbsCameraEventReportService.class.getName());
		if(iCameraEventReport!=null)
		{
			Map<String,Object> params=new HashMap<>();
			
			params.put("operation","AIImage_select");
			params.put("model_file_name",isNone?"":mIModel.getCurrentModelName());
			params.put("model_file_url",isNone?"":mIModel.getCurrentModelDownloadUrl());
			params.put("model_detect_type",mIModel.getCurrentVideoEffectType().getValue());
			
			iCameraEventReport.sendWonderfulTimeEvent(params);
		}
	}
	
	@Override
	public void setHomeId(String homeId)
	{
		mIModel.setHomeId(homeId);
	}
	
	@Override
	public void setOriginAudioVolume(float volume)
	{
		// The volume goes to both the model and the view and is reported, whether or not original
		// audio is enabled.
		mIModel.setOriginAudioVolume(volume);
		
		mIView.onViewSetOriginAudioVolume(volume);
		
		AbsCameraEventReportService iCameraEventReport=(AbsCameraEventReportService)ServiceManager.getInstance().getService(AbsCameraEventReportService.class.getName());
		if(iCameraEventReport!=null)
		{
			Map<String,Object> params=new HashMap<>();
			
			params.put("operation","src_volume_edit");
			params.put("volume_value",volume);
			
			iCameraEventReport.sendWonderfulTimeEvent(params);
		}
	}
	
	@Override
	public void setOriginVideoData(String path)
	{
		mIModel.setOriginVideoData(path);
	}
	
	@Override
	public void setOverlayAudioFilePath(String path,String name)
	{
		mIModel.setOverlayAudioFilePath(path);
		
		mIView.onViewSetOverlayAudioPath(path,name);
		
		// An empty path still updates the model and the view, but no selection event is sent.
		if(!TextUtils.isEmpty(path))
		{
			AbsCameraEventReportService iCameraEventReport=(AbsCameraEventReportService)ServiceManager.getInstance().getService(AbsCameraEventReportService.class.getName());
			if(iCameraEventReport!=null)
			{
				Map<String,Object> params=new HashMap<>();
				
				params.put("operation","music_select");
				params.put("music_name",name);
				
				iCameraEventReport.sendWonderfulTimeEvent(params);
			}
		}
	}
	
	@Override
	public void setOverlayAudioVolume(float volume)
	{
		mIModel.setOverlayAudioVolume(volume);
		
		mIView.onViewSetOverlayAudioVolume(volume);
		
		AbsCameraEventReportService iCameraEventReport=(AbsCameraEventReportService)ServiceManager.getInstance().getService(AbsCameraEventReportService.class.getName());
		if(iCameraEventReport!=null)
		{
			Map<String,Object> params=new HashMap<>();
			
			params.put("operation","music_volume_edit");
			// The reported value is the raw volume passed in, exactly as stored.
			params.put("volume_value",volume);
			
			iCameraEventReport.sendWonderfulTimeEvent(params);
		}
	}
	
	@Override
	public void setStockId(long stockId)
	{
		mIModel.setStockId(stockId);
	}
	
	@Override
	public void startVideo(String path)
	{
		
	}
	
	@Override
	public void stopVideo()
	{
		
	}
}
