/*
 * Per-site api endpoint and optional timeout; hasTimeout is true only for a non-null positive
 * value.
 */
package bean;

public final class Site {
    public Integer timeout;
    public String api;

    public boolean hasTimeout() {
        return timeout != null && timeout > 0;
    }

    public Integer getTimeout() {
        return timeout;
    }
}
