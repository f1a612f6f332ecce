/*
 * Resumes a video edit once a model file download finishes. On success it records the downloaded
 * model's local path, name and URL on the presenter's model, then runs the edit with the arguments
 * held by the ModelFetchCallback that created it. On failure it logs and reports code "11" to that
 * callback's operation callback.
 */
package unnamed;

import com.calverex.smart.ipc.panel.api.videoedit.IVideoEditModel;
import com.calverex.smart.ipc.panel.api.videoedit.VideoEditOperationCallback;

class ModelDownloadCallback implements VideoEditOperationCallback
{
	final ModelFetchCallback this$1;
	final String val$modelPath;
	final String val$modelName;
	final String val$downloadUrl;
	
	ModelDownloadCallback(ModelFetchCallback callback,String modelPath,String modelName,String downloadUrl)
	{
		super();
		this$1 = callback;
		val$modelPath = modelPath;
		val$modelName = modelName;
		val$downloadUrl = downloadUrl;
	}
	
	@Override
	public void onSuccess(Object data)
	{
		//缓存当前模型的本地地址、模型名称和模型下载地址
		IVideoEditModel model=this$1.this$0.mIModel;
		// The path must be stored before the edit so that VideoEditPresenter.editVideo finds the
		// file next time and skips fetching.
		model.setCurrentModelPath(val$modelPath);
		
		model.setCurrentModelName(val$modelName);
		model.setCurrentModelDownloadUrl(val$downloadUrl);
		
		model.editVideo(this$1.context,this$1.enableKeepAudio,this$1.srcPath,this$1.destPath,this$1.type,this$1.operationCallback,this$1.progressCallback);
	}
	
	@Override
	public void onFailure(String errorCode,String errorMsg,Object data)
	{
		AppLogger.e("[VideoEdit]VideoEditPresenter","editVideo, downloadFile fail, errorCode="+errorCode+",errorMsg="+errorMsg);
		
		VideoEditOperationCallback callback=this$1.operationCallback;
		
		if(callback!=null)
		{
			// The caller always gets this fixed code and message; the download's own code and
			// message are only logged.
			callback.onFailure("11","download Model fail",null);
		}
	}
	
}
