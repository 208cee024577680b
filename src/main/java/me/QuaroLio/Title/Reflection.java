/*
 * Looks up members by reflection: getHandle calls an object's public no-argument getHandle,
 * getField opens a field declared by that exact class, and getMethod finds public methods,
 * inherited ones too.
 */
package me.QuaroLio.Title;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflection
{
  public static Object getHandle(Object obj) throws Exception
  {
    return getMethod(obj.getClass(), "getHandle").invoke(obj);
  }
  
  public static Field getField(Class<?> clazz, String name) throws Exception
  {
    Field field = clazz.getDeclaredField(name);
    field.setAccessible(true);
    return field;
  }
  
  public static Method getMethod(Class<?> clazz, String name, Class<?>... args) throws Exception
  {
    return clazz.getMethod(name, args);
  }
}
