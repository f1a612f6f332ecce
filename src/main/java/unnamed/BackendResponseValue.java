/*
 * Immutable value holding a backend response status and the wait before the next request. Its
 * equality is value-based and works against any BackendResponse implementation, not only this
 * class.
 */
package unnamed;

import com.google.android.datatransport.runtime.backends.BackendResponse;

final class BackendResponseValue extends BackendResponse {
    private final BackendResponse.Status status;
    private final long nextRequestWaitMillis;

    @Override
    public BackendResponse.Status getStatus() {
        return this.status;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = true;
        if (object == this) {
            return true;
        } else if (!(object instanceof BackendResponse)) {
            return false;
        } else {
            BackendResponse other = (BackendResponse) object;
            // Compares through the other object's getters, so two different BackendResponse
            // subclasses with the same status and wait are equal.
            if (!this.status.equals(other.getStatus()) || this.nextRequestWaitMillis != other.getNextRequestWaitMillis()) {
                result = false;
            }

            return result;
        }
    }

    @Override
    public int hashCode() {
        long waitMillis = this.nextRequestWaitMillis;
        // Folds the long wait into an int by XORing its high and low 32-bit halves, then mixes it
        // with the status hash using the same multiplier at each step.
        return ((1 * 1000003 ^ this.status.hashCode()) * 1000003 ^ (int) (waitMillis ^ waitMillis >>> 32));
    }

    @Override
    public String toString() {
        return "BackendResponse{status=" + this.status + ", " + "nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }

    BackendResponseValue(BackendResponse.Status status, long nextRequestWaitMillis) {
        // A null status is rejected so that equals and hashCode can dereference it without checks.
        if (status == null) {
            throw new NullPointerException("Null status");
        } else {
            this.status = status;
            this.nextRequestWaitMillis = nextRequestWaitMillis;
        }
    }
}
