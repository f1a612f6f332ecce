package unnamed;

/** Posted when the messages of one source were read or changed; needReload asks for a reload. */
public class MessageRefreshEvent {
    public String sourceId;
    public boolean needReload;
}
