package unnamed;

/**
 * The client on whose behalf an account's token is renewed; VkAuthCallback hands the renewal's
 * failure back through it (RunnableTask2 kind 13).
 */
public final class AuthClient {
}
