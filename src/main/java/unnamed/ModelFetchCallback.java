/*
 * Handles the model list returned by a fetch that an edit needed. It picks the first selected
 * entry and builds its local cache path from the version and file name. It then reuses an existing
 * file or downloads it through ModelDownloadCallback before the model runs the edit. On either
 * route the model's path, name and URL are stored on the presenter's model first. Every editVideo
 * argument is held in fields so the edit can resume after these asynchronous steps, and failures
 * reach the caller's callback with code "10" or "12".
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.ipc.panel.api.videoedit.IVideoEditModel;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEditBean;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEditOperationCallback;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEditProgressCallback;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEffectType;

import java.io.File;
import java.util.ArrayList;

class ModelFetchCallback implements VideoEditOperationCallback
{
	final VideoEditPresenter this$0;
	final VideoEditOperationCallback operationCallback;
	final Context context;
	final boolean enableKeepAudio;
	final String srcPath;
	final String destPath;
	final VideoEffectType type;
	final VideoEditProgressCallback progressCallback;
	
	ModelFetchCallback(VideoEditPresenter presenter,VideoEditOperationCallback operationCallback,Context context,boolean enableKeepAudio,String srcPath,String destPath,VideoEffectType type,VideoEditProgressCallback progressCallback)
	{
		super();
		this$0 = presenter;
		this.operationCallback = operationCallback;
		this.context = context;
		this.enableKeepAudio = enableKeepAudio;
		this.srcPath = srcPath;
		this.destPath = destPath;
		this.type = type;
		this.progressCallback = progressCallback;
	}
	
	@Override
	public void onSuccess(Object data)
	{
		// A null result is treated as an empty list, which leads to the not-found branch.
		ArrayList<VideoEditBean> beanList=new ArrayList<>();
		if(data!=null)
		{
			beanList=(ArrayList<VideoEditBean>)data;
		}
		
		//取第一个被选中的模型
		String fileUrl="";
		String fileName="";
		String version="";
		// Entries after the first selected one are ignored; if none is selected, all three values
		// stay empty.
		for(VideoEditBean bean:beanList)
		{
			if(bean.isSelect())
			{
				fileUrl=bean.getFileUrl();
				fileName=bean.getFileName();
				version=bean.getVersion();
				break;
			}
		}
		
		// Example: version "2" and name "m.bin" give "2_m.bin". With no selected entry this is
		// "_", which is not empty, so only the empty fileUrl sends that case to the not-found
		// branch.
		String newFileName=version+"_"+fileName;
		if(!TextUtils.isEmpty(fileUrl)&&!TextUtils.isEmpty(newFileName))
		{
			String newPath=this$0.mIModel.getModelCache()+"/"+newFileName;
			
			File newFile=new File(newPath);
			// Because the version is part of the name, an existing file is reused only when both
			// the version and the name match; a new version is downloaded to a new file.
			if(!newFile.exists())
			{
				//下载模型文件
				this$0.mIModel.downloadFile(context,fileUrl,newPath,new ModelDownloadCallback(this,newPath,fileName,fileUrl));
			}
			else
			{
				AppLogger.e("[VideoEdit]VideoEditPresenter","editVideo, fetchModel, has exist model file");
				
				IVideoEditModel model=this$0.mIModel;
				
				//缓存当前模型的本地地址、模型名称和模型下载地址
				model.setCurrentModelPath(newPath);
				
				model.setCurrentModelName(fileName);
				model.setCurrentModelDownloadUrl(fileUrl);
				
				model.editVideo(context,enableKeepAudio,srcPath,destPath,type,operationCallback,progressCallback);
			}
		}
		else
		{
			AppLogger.e("[VideoEdit]VideoEditPresenter","editVideo, fetchModel, not find model file");
			
			VideoEditOperationCallback callback=operationCallback;
			
			if(callback!=null)
			{
				// Code "10" means no selected entry with a non-empty URL was found.
				callback.onFailure("10","fetchModel, not find model file",null);
			}
		}
	}
	
	@Override
	public void onFailure(String errorCode,String errorMsg,Object data)
	{
		AppLogger.e("[VideoEdit]VideoEditPresenter","editVideo, fetchModel fail, errorCode="+errorCode+",errorMsg="+errorMsg);
		VideoEditOperationCallback callback=operationCallback;
		if(callback!=null)
		{
			// The fetch's own error code is only logged; the caller always receives "12".
			callback.onFailure("12","fetchModel fail",null);
		}
	}
	
	
}
