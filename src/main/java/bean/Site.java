package bean;

public final class Site {
    public Integer timeout;

    public boolean hasTimeout() {
        return timeout != null && timeout > 0;
    }

    public Integer getTimeout() {
        return timeout;
    }
}
