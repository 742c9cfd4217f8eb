// Stand-in for the device's OpenGL ES driver, which a JVM does not have: one object that is GL10,
// GL11 and GL11ExtensionPack, draws nothing, and hands out distinct texture, framebuffer and
// renderbuffer ids; every other call does nothing and gives 0, false or null.
package device;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

public class GLStandIn
{
	static int nextId = 1;

	/**
	 * Fills count ids from offset with new ids, as glGen* does.
	 */
	public static synchronized void genIds(int count, int[] ids, int offset)
	{
		for( int i = 0 ; i < count ; i++ )
			ids[offset + i] = nextId++;
	}

	public static GL10 create()
	{
		return (GL10) Proxy.newProxyInstance(GLStandIn.class.getClassLoader(),
			new Class<?>[] { GL10.class, GL11.class, GL11ExtensionPack.class },
			(proxy, method, args) -> {
				String name = method.getName();
				if( name.startsWith("glGen") && args.length == 3 && args[1] instanceof int[] )
					genIds((Integer) args[0], (int[]) args[1], (Integer) args[2]);
				if( name.equals("hashCode") ) return System.identityHashCode(proxy);
				if( name.equals("equals") ) return proxy == args[0];
				if( name.equals("toString") ) return "GLStandIn";
				Class<?> type = method.getReturnType();
				if( type == boolean.class ) return false;
				if( type == int.class ) return 0;
				if( type == float.class ) return 0f;
				return null;
			});
	}
}
