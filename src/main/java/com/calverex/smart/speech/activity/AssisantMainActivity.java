/*
 * Runs a text chat page: onCreate builds a SafeHandler around the page's callback, looks up the
 * speech service and asks it for a chat model bound to this page, the handler and its loader
 * manager. Sent text goes to the model, and the model's replies arrive as handler messages that
 * onModelMessage appends to one text view by message code. onDestroy stops the model and then
 * destroys the handler.
 */
package com.calverex.smart.speech.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.speech.api.AbsThingSpeechService;
import com.calverex.smart.speech.api.model.IChatModel;
import com.example.smarthome.R;

import unnamed.BaseActivity;
import unnamed.CloudChatModel;
import unnamed.ServiceLocator;

/**
 * The speech assistant's page: a chat with the assistant through the chat model that
 * {@link AbsThingSpeechService} creates; the model's messages come back on the page's handler.
 */
public class AssisantMainActivity extends BaseActivity {

    /**
     * Stays null when the service is missing or returns no model; every use checks for it.
     */
    private IChatModel chatModel;
    /** The handler holds its callback weakly: the page keeps it. */
    private final Handler.Callback modelCallback = this::onModelMessage;
    private SafeHandler handler;
    private TextView conversation;

    @Override
    protected String getPageName() {
        return "AssisantMainActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speech_assistant_main);
        setTitle(R.string.speech_assistant_title);
        conversation = findViewById(R.id.speech_conversation);
        EditText input = findViewById(R.id.speech_input);
        Button send = findViewById(R.id.speech_send);
        // Made before the model, which receives it at creation.
        handler = new SafeHandler(modelCallback);
        AbsThingSpeechService service =
                (AbsThingSpeechService) ServiceLocator.getService(AbsThingSpeechService.class.getName());
        if (service != null) {
            chatModel = service.createChatModel(this, handler, LoaderManager.getInstance(this));
        }
        if (chatModel != null) {
            chatModel.start();
        } else {
            conversation.setText(R.string.speech_assistant_unavailable);
            send.setEnabled(false);
        }
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            // Blank or whitespace-only input is ignored and kept in the field; other text is sent
            // untrimmed.
            if (chatModel != null && !text.trim().isEmpty()) {
                chatModel.sendMessage(text);
                input.setText("");
            }
        });
    }

    /**
     * Returns true for the three codes it shows; any other code returns false, reporting the
     * message as not handled.
     */
    private boolean onModelMessage(Message msg) {
        // A null payload becomes an empty string, so an error with no payload still appends the
        // error line.
        String text = msg.obj == null ? "" : msg.obj.toString();
        switch (msg.what) {
            case CloudChatModel.MSG_SENT:
                conversation.append("\n" + getString(R.string.speech_assistant_you, text));
                return true;
            case CloudChatModel.MSG_ANSWER:
                conversation.append("\n" + text);
                return true;
            case CloudChatModel.MSG_ERROR:
                conversation.append("\n" + getString(R.string.speech_assistant_error, text));
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDestroy() {
        if (chatModel != null) chatModel.stop();
        if (handler != null) handler.destroy();
        super.onDestroy();
    }
}
