/*
 * Servlet configuration accessors: init parameters by name, their names, context, servlet name.
 */
package unnamed;

import java.util.Enumeration;

public interface ServletConfigLike {
    public String getInitParameter(String str);

    public Enumeration getInitParameterNames();

    public ServletContextLike getServletContext();

    public String getServletName();
}
