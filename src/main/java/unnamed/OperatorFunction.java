/*
 * A two-argument function object whose behaviour is chosen by kind. Nine shared static instances
 * cover kinds 0 through 8 and are passed wherever a BinaryFunction is expected. Most kinds act as
 * fold steps over ContextElement values: combining contexts, counting elements, or tracking
 * ThreadBoundElement instances. Kind 2 builds a path key, and kinds 4 and 5 resolve parameterized
 * serializers from a class and a list of type arguments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class OperatorFunction extends LambdaBase implements BinaryFunction
{
	public static final OperatorFunction PLUS;

	public static final OperatorFunction BOOLEAN_CHECK;

	public static final OperatorFunction PATH_NAME;

	public static final OperatorFunction INCREMENT;

	public static final OperatorFunction TYPE_LOOKUP;

	public static final OperatorFunction TYPE_LOOKUP_NULLABLE;

	public static final OperatorFunction TYPE_CAST;

	public static final OperatorFunction TYPE_NULLABLE;

	public static final OperatorFunction CAST;

	/**
	 * Selects the branch in invoke. Values outside 0 to 8 fall to the default, which behaves like
	 * kind 0.
	 */
	public final int kind;

	static
	{
		// Every instance is built with arity 2 to match the two-argument invoke.
		PLUS = new OperatorFunction(2, 0);
		BOOLEAN_CHECK = new OperatorFunction(2, 1);
		PATH_NAME = new OperatorFunction(2, 2);
		INCREMENT = new OperatorFunction(2, 3);
		TYPE_LOOKUP = new OperatorFunction(2, 4);
		TYPE_LOOKUP_NULLABLE = new OperatorFunction(2, 5);
		TYPE_CAST = new OperatorFunction(2, 6);
		TYPE_NULLABLE = new OperatorFunction(2, 7);
		CAST = new OperatorFunction(2, 8);
	}

	public OperatorFunction(int arity, int kind)
	{
		super(arity);
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object obj, Object obj2)
	{
		boolean z;
		switch (kind)
		{
			case 0:
			{
				return ((ExecutionContext)obj).plus((ContextElement)obj2);
			}

			case 1:
			{
				// Returns the first argument unchanged. The element is still cast, so an argument
				// that is not a ContextElement throws ClassCastException.
				z = ((Boolean)obj).booleanValue();
				ContextElement val = (ContextElement)obj2;
				return Boolean.valueOf(z);
			}

			case 2:
			{
				FilePath path = (FilePath)obj;
				FileAttributes unused_abi = (FileAttributes)obj2;
				Preconditions.checkParameter(path, "path");
				Preconditions.checkParameter(unused_abi, "<anonymous parameter 1>");
				// Passes the path text through AuthClient.toPath with the flag set and keys on the
				// resulting UTF-8 text. The attributes are checked for null but play no other
				// part.
				return new PathKey(AuthClient.toPath(path.bytes.utf8(), true).bytes.utf8());
			}

			case 3:
			{
				int count = ((Number)obj).intValue();
				ContextElement dummy = (ContextElement)obj2;
				// Counts elements by returning the running count plus one. Folding over three
				// elements from a start of 0 gives 3.
				return Integer.valueOf(count + 1);
			}

			case 4:
			{
				Object typeArgs = obj;
				List typeArgList = (List)obj2;
				Preconditions.checkParameter((TypeClass)typeArgs, "clazz");
				Preconditions.checkParameter(typeArgList, "types");
				// Kinds 4 and 5 differ only in the provider tag (1 or 2), and kind 5 also wraps a
				// non-null result as nullable. A null serializer stays null.
				ArrayList typeList = StringUtils2.serializersFor(ProviderLoader.empty, typeArgList, true);
				Preconditions.checkNotNull(typeList);
				return StringUtils2.parameterizedSerializer((TypeClass)typeArgs, typeList, new TypeArgumentsProvider(typeArgList, 1));
			}

			case 5:
			{
				Object typeArgs = obj;
				List typeArgList = (List)obj2;
				Preconditions.checkParameter((TypeClass)typeArgs, "clazz");
				Preconditions.checkParameter(typeArgList, "types");
				ArrayList typeList = StringUtils2.serializersFor(ProviderLoader.empty, typeArgList, true);
				Preconditions.checkNotNull(typeList);
				TypeSerializer typeRef = StringUtils2.parameterizedSerializer((TypeClass)typeArgs, typeList, new TypeArgumentsProvider(typeArgList, 2));
				return typeRef == null ? null : BundleUtils.nullable(typeRef);
			}

			case 6:
			{
				Object unwrappedType = obj;
				ContextElement dummy = (ContextElement)obj2;
				// Elements that are not thread-bound leave the state as it is. For a thread-bound
				// element, a state of 0 is replaced by the element itself, and any other integer d
				// becomes d + 1. A state that is not an integer counts as 1, so a null state
				// followed by a thread-bound element gives 2.
				ThreadBoundElement jvmType = dummy instanceof ThreadBoundElement ? (ThreadBoundElement)dummy : null;
				if (jvmType == null) return unwrappedType;
				Integer depth = unwrappedType instanceof Integer ? (Integer)unwrappedType : null;
				int d = depth != null ? depth.intValue() : 1;
				return d == 0 ? jvmType : Integer.valueOf(d + 1);
			}

			case 7:
			{
				// Keeps the first ThreadBoundElement seen. A non-null accumulator is returned
				// unchanged; otherwise the element is returned if it is thread-bound, or null if
				// it is not.
				ThreadBoundElement unwrappedType = (ThreadBoundElement)obj;
				ContextElement dummy = (ContextElement)obj2;
				if (unwrappedType == null)
				{
					unwrappedType = dummy instanceof ThreadBoundElement ? (ThreadBoundElement)dummy : null;
				}
				return unwrappedType;
			}

			case 8:
			{
				Object dispatcher = obj;
				ContextElement dummy = (ContextElement)obj2;
				// Ignores the element and casts the accumulator to ThreadStateHolder, throwing
				// ClassCastException for any other type.
				return (ThreadStateHolder)dispatcher;
			}

			default:
			{
				return ((ExecutionContext)obj).plus((ContextElement)obj2);
			}
		}
	}
}
