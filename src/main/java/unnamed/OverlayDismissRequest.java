/*
 * Value object pairing a session token with an app id, with field-by-field equality, a matching
 * hash and a readable string form.
 */
package unnamed;

public final class OverlayDismissRequest {
   public final String sessionToken;
   public final String appId;

   public OverlayDismissRequest(String sessionToken, String appId) {
      this.sessionToken = sessionToken;
      this.appId = appId;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }
      if (other instanceof OverlayDismissRequest) {
         OverlayDismissRequest request = (OverlayDismissRequest)other;
         String otherAppId = request.appId;
         String otherToken = request.sessionToken;
         String token = this.sessionToken;
         // Each field is compared with a null check, so a null field equals only another null.
         boolean tokensEqual = token == null ? otherToken == null : token.equals(otherToken);
         if (tokensEqual) {
            String appId = this.appId;
            if (appId == null ? otherAppId == null : appId.equals(otherAppId)) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      String token = this.sessionToken;
      int tokenHash = token == null ? 0 : token.hashCode();
      // Mixes the two field hashes with the multiplier 1000003, treating null as 0. Equal objects
      // get equal hashes because both methods use the same two fields.
      int hash = (tokenHash ^ 1000003) * 1000003;
      String appId = this.appId;
      int appIdHash = appId == null ? 0 : appId.hashCode();
      return hash ^ appIdHash;
   }

   @Override
   public final String toString() {
      // The printed name is OverlayDisplayDismissRequest, which differs from the class name.
      return "OverlayDisplayDismissRequest{sessionToken=" + this.sessionToken + ", appId=" + this.appId + "}";
   }
}
